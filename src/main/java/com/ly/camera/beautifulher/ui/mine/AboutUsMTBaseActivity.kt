/*
 * Shows an about screen whose back icon closes it, whose header gets status bar handling from
 * StatusBarUtil, and whose version line reads the app version at runtime.
 */
package com.ly.camera.beautifulher.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.AppUtils
import com.ly.camera.beautifulher.util.StatusBarUtil

class AboutUsMTBaseActivity : MTBaseActivity() {
    override fun setLayoutId()=R.layout.activity_aboutus

    override fun initV(bundle: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initD() {
        StatusBarUtil.setPaddingSmart(this,findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        findViewById<TextView>(R.id.tv_title).setText("关于我们")
        // The version name from AppUtils follows a fixed label and a V, so a name of 1.2.0 shows
        // as V1.2.0 after the label.
        findViewById<TextView>(R.id.tv_version).setText("当前版本V${AppUtils.getAppVersionName()}")
    }
}
