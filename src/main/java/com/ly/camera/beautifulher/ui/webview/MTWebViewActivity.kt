/*
 * Sets the title from the title extra in initV. Then, in initD, it reads the link stored under the
 * key extra through MmkvUtil and loads it in the WebView. With nothing stored under the key,
 * loadUrl is never called and the page stays blank.
 */
package com.ly.camera.beautifulher.ui.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.StatusBarUtil

/**
 * The web page screen: the title given and the link stored under the given key.
 */
class MTWebViewActivity : MTBaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_web_view

    override fun initV(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // A missing title extra sets null, which leaves the title empty.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
    }

    override fun initD() {
        val webView = findViewById<WebView>(R.id.web_view)
        // Links inside the page open here rather than in a browser.
        webView.webViewClient = WebViewClient()
        // The stored string is loaded as it stands, with no check on its form.
        MmkvUtil.getString(intent.getStringExtra("key") ?: "")?.let { webView.loadUrl(it) }
    }
}
