/*
 * Generic yes/no warning whose message is fixed at construction. Cancel just closes it. Confirm
 * notifies the optional listener, then closes. The shared warning layout supplies the button
 * texts.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.RxUtils

/** A warning with 取消 / 确定; 确定 tells the listener and closes. */
class CommonWarningDialog(context: Context, private val content: String) : MTBaseDialog(context) {

    /**
     * Null until setOnSureClickListence is called; without it, 确定 only closes the dialog.
     */
    private var listener: OnSureClickListence? = null

    override fun init() {
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // sure runs before dismiss, so the caller sees the dialog still showing when it reacts.
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_sure), object : RxUtils.OnEvent {
            override fun onEventClick() {
                listener?.sure()
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int = R.layout.dialog_common_warning

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    /**
     * Registers the single confirm listener; a later call replaces the earlier one.
     */
    fun setOnSureClickListence(listener: OnSureClickListence) {
        this.listener = listener
    }

    interface OnSureClickListence {
        fun sure()
    }
}
