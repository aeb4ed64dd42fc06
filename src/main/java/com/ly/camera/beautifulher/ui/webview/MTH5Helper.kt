/*
 * Starts MTWebViewActivity with the key and title as extras; that screen looks the key up through
 * MmkvUtil and loads the link stored under it.
 */
package com.ly.camera.beautifulher.ui.webview

import android.app.Activity
import android.content.Intent

/**
 * Opens a stored agreement page: key names the link saved at start-up (e.g. "user_agreement").
 */
object MTH5Helper {

    fun showWeb(activity: Activity, key: String, title: String, type: Int = 0) {
        val intent = Intent(activity, MTWebViewActivity::class.java)
        intent.putExtra("key", key)
        intent.putExtra("title", title)
        activity.startActivity(intent)
    }
}
