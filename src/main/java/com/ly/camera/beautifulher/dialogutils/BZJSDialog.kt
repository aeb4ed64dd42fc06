/*
 * Explains a refused permission by type and offers a shortcut to this app's system settings page.
 * It builds on MTBaseDialog, which calls init once the shared warning layout is in place. Being
 * open, it lets subclasses fix the type, as MTBZDialog does with 3.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView

import com.ly.camera.beautifulher.R

/**
 * A refused permission explained: type 2 is the phone permission for the hotline, type 3 the
 * storage permission for the wallpaper, any other type the storage permission. 去设置 opens this
 * app's settings.
 */
open class BZJSDialog(context: Context, private val type: Int) : MTBaseDialog(context) {

    override fun init() {
        // Any type other than 2 and 3, including 0 or a negative value, falls through to the
        // generic storage text.
        findViewById<TextView>(R.id.tv_content).text = when (type) {
            2 -> "拨打客服热线需要电话权限，请在设置中开启"
            3 -> "设置壁纸需要存储权限，请在设置中开启"
            else -> "该功能需要存储权限，请在设置中开启"
        }
        findViewById<TextView>(R.id.tv_sure).text = "去设置"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The package: URI built from this app's own package name makes the settings screen
            // open on this app rather than the app list.
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
            dismiss()
        }
    }

    /**
     * Shares the common warning layout, so tv_content, tv_cancel and tv_sure must exist in it.
     */
    override fun getContentViewId(): Int = R.layout.dialog_common_warning

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    /**
     * With no animations set, dismiss closes at once; 0.8 makes the dialog 80% of the screen
     * width.
     */
    override fun setWidthScale(): Float = 0.8f
}
