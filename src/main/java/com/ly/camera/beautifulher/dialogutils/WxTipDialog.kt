/*
 * Shows a WeChat tip dialog that the user can close with an icon or an acknowledge button. Every
 * close goes through the overridden dismiss(), so a registered DismissListener hears about each
 * one before the dialog closes.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.RxUtils

class WxTipDialog(mcontext: Context) : MTBaseDialog(mcontext) {
    override fun dismiss() {
        // The listener runs first, once per dismiss call, for any path: close icon, acknowledge
        // button or an external call.
        if (mListener != null) {
            mListener!!.onDismiss()
        }
        super.dismiss()
    }

    public interface DismissListener {
        fun onDismiss()
    }

    private var mListener: DismissListener? = null

    override fun init() {
        // The close icon uses a plain click listener, while the acknowledge button goes through
        // RxUtils.doubleClick. Both end in dismiss().
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(View.OnClickListener { dismiss() })
        val tvLogout = findViewById<TextView>(R.id.tv_know)
        RxUtils.doubleClick(tvLogout, object : RxUtils.OnEvent {
            override fun onEventClick() {
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_wx_tip_layout
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    fun setDismissListener(listener: DismissListener) {
        this.mListener = listener
    }
}
