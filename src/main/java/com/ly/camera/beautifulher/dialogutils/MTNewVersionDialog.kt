/*
 * Announces a newer version with its notes and sends the user to the download link in a browser or
 * other viewer. When mustUpdate is 1, every way of closing is removed, so the dialog stays until
 * the app leaves.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.ly.camera.beautifulher.R

/**
 * A newer version: its number and notes; 立即更新 opens the download link. With mustUpdate 1
 * the dialog cannot be closed.
 */
class MTNewVersionDialog(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Int
) : MTBaseDialog(context) {

    override fun init() {
        // With versionId "2.1" and notes "fixes", the text reads 发现新版本V2.1 on one line and fixes
        // on the next.
        findViewById<TextView>(R.id.tv_content).text = "发现新版本V$versionId\n$versionBody"
        findViewById<TextView>(R.id.tv_sure).text = "立即更新"
        findViewById<TextView>(R.id.tv_cancel).text = "以后再说"
        // Only the value 1 forces the update: back and outside taps stop closing the dialog, and
        // the cancel button is hidden.
        if (mustUpdate == 1) {
            setCancelable(false)
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // Tapping update does not dismiss, so the dialog is still there when the user comes back.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
    }

    override fun getContentViewId(): Int = R.layout.dialog_common_warning

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
