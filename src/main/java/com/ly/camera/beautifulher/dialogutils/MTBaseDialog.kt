/*
 * Template for the app's dialogs. Android calls onCreate on the first show, which sets up the
 * window before calling the subclass's init, so findViewById in init finds the content. Subclasses
 * call dismiss as usual and get the exit animation whenever they supply one.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * Every dialog: no title, transparent background, content from [getContentViewId] at
 * [setWidthScale] of the screen width, then [init]. A non-null [setEnterAnim] plays on show and
 * [setExitAnim] before the dialog closes.
 */
abstract class MTBaseDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before content is set, or Android throws, so this
        // line has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is a fraction of the screen: 1080 px at 0.8 gives 864 px. The height wraps the
        // content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        init()
    }

    override fun show() {
        super.show()
        // The enter animation starts after the window is shown, so its target views are attached;
        // a null animation means no effect.
        setEnterAnim()?.start()
    }

    override fun dismiss() {
        // Without an exit animation the dialog closes at once; otherwise it closes only when the
        // animation ends.
        val exit = setExitAnim() ?: return super.dismiss()
        exit.addListener(object : AnimatorListenerAdapter() {
            // Inside the anonymous listener, super would not reach Dialog, so superDismiss bridges
            // to it. Calling dismiss here instead would start the exit animation again.
            override fun onAnimationEnd(animation: Animator) = superDismiss()
        })
        exit.start()
    }

    /**
     * Calls Dialog.dismiss directly, skipping this class's animated override.
     */
    private fun superDismiss() = super.dismiss()

    abstract fun init()

    abstract fun getContentViewId(): Int

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?

    abstract fun setWidthScale(): Float
}
