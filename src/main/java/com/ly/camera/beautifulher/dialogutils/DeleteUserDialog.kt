/*
 * Asks whether to withdraw agreement consent, warning that the app can no longer be used. Confirm
 * notifies the listener, then closes; cancel only closes.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.RxUtils

/** Withdrawing consent to the agreements: 确定 tells the listener and closes. */
class DeleteUserDialog(context: Context) : MTBaseDialog(context) {

    /**
     * Null until setSureListen is called; without it, 确定 only closes the dialog.
     */
    private var listener: OnClickListen? = null

    override fun init() {
        findViewById<TextView>(R.id.tv_content).text = "撤销同意后将无法继续使用本应用，确定要撤销吗？"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_sure), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // onClickSure runs while the dialog is still showing; dismiss follows right after.
                listener?.onClickSure()
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int = R.layout.dialog_common_warning

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    /**
     * Registers the single sure listener; a later call replaces the earlier one.
     */
    fun setSureListen(listener: OnClickListen) {
        this.listener = listener
    }

    interface OnClickListen {
        fun onClickSure()
    }
}
