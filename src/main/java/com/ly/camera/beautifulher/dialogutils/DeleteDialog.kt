/*
 * Confirmation step for account deletion, with the text chosen by type. The caller chains steps by
 * showing a type 1 dialog from the type 0 listener. Cancel closes without telling anyone.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.RxUtils

/** Account deletion: type 0 asks first, type 1 asks once more before the account goes. */
class DeleteDialog(context: Context, private val type: Int) : MTBaseDialog(context) {

    private var listener: OnClickListen? = null

    override fun init() {
        // Only 0 gets the first-step text; 1 and every other value get the final warning.
        findViewById<TextView>(R.id.tv_content).text =
            if (type == 0) "注销账号后，账号下的所有数据将被清除，确定要注销吗？"
            else "注销后数据无法恢复，请再次确认是否注销账号"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_sure), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Unlike the sibling dialogs, this one closes before notifying. With no exit
                // animation, the window is already gone when onClickAgree runs, so a next dialog
                // can show cleanly.
                dismiss()
                listener?.onClickAgree()
            }
        })
    }

    override fun getContentViewId(): Int = R.layout.dialog_common_warning

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    /**
     * Registers the single agree listener; a later call replaces the earlier one.
     */
    fun setSurekListen(listener: OnClickListen) {
        this.listener = listener
    }

    interface OnClickListen {
        fun onClickAgree()
    }
}
