/*
 * Sign-in prompt whose only action is a button that closes it; nothing is reported back to the
 * caller.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R

/**
 * Asks the user to sign in.
 */
class LoginNowDialog(context: Context) : MTBaseDialog(context) {
    override fun init() {
        // The layout must contain tv_login_now_sure; no other view is wired here.
        findViewById<TextView>(R.id.tv_login_now_sure).setOnClickListener { dismiss() }
    }

    override fun getContentViewId(): Int = R.layout.dialog_login_now

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
