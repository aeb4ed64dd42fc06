/*
 * Confirmation after a save whose only button closes it; nothing is reported back.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R

/**
 * Shown after a picture is saved to the album.
 */
class SuccessfullySavedDialog(context: Context) : MTBaseDialog(context) {
    override fun init() {
        // The layout must contain tv_saved_sure; no other view is wired here.
        findViewById<TextView>(R.id.tv_saved_sure).setOnClickListener { dismiss() }
    }

    override fun getContentViewId(): Int = R.layout.dialog_successfully_saved

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
