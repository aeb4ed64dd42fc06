package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView

import com.ly.camera.beautifulher.R

/** The wallpaper needs the storage permission: 去设置 opens this app's settings. */
class MTBZDialog(context: Context) : MTBaseDialog(context) {

    override fun init() {
        findViewById<TextView>(R.id.tv_content).text = "设置壁纸需要存储权限，请在设置中开启"
        findViewById<TextView>(R.id.tv_sure).text = "去设置"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
            dismiss()
        }
    }

    override fun getContentViewId(): Int = R.layout.dialog_common_warning

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
