/*
 * Prompts a user whose VIP rights are not yet bound to an account. Declining for good stores a
 * flag in MMKV, and agreeing hands off to a listener that the caller registers before the user
 * taps. The texts overwrite those of the shared warning layout.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils

/** Asks a user without an account to bind one; 不再提醒 stores "isNotTip" so it stays away. */
class BindAccountTipDialog(context: Context) : MTBaseDialog(context) {

    /**
     * Stays null until setOpenListener is called; 去绑定 then only closes the dialog.
     */
    private var listener: VipSuccessListener? = null

    override fun init() {
        findViewById<TextView>(R.id.tv_content).text = "您的会员权益尚未绑定账号，登录绑定后可在其他设备继续使用"
        findViewById<TextView>(R.id.tv_cancel).text = "不再提醒"
        findViewById<TextView>(R.id.tv_sure).text = "去绑定"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // The flag is only written here. Plain 取消 handling does not exist on this layout's
            // cancel button, because this listener replaces its role.
            MmkvUtil.set("isNotTip", true)
            dismiss()
        }
        // The sure button goes through RxUtils.doubleClick, not a plain listener. success fires
        // before dismiss, so the caller runs while the dialog is still showing.
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_sure), object : RxUtils.OnEvent {
            override fun onEventClick() {
                listener?.success()
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int = R.layout.dialog_common_warning

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    /**
     * Call this before the user can tap 去绑定; a later call replaces the earlier listener.
     */
    fun setOpenListener(listener: VipSuccessListener) {
        this.listener = listener
    }

    interface VipSuccessListener {
        fun success()
    }
}
