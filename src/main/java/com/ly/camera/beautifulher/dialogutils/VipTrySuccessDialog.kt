/*
 * Tells the user how many hours of free VIP trial they received. A single confirm button fires an
 * optional OnClickEvent callback and then closes the dialog.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.RxUtils

class VipTrySuccessDialog(context: Context, time: String) : MTBaseDialog(context) {
    override fun init() {
        // Here time is the property copied from the constructor argument, inserted as the number
        // of hours.
        findViewById<TextView>(R.id.tv_try_time).text = "恭喜您获得${time}小时免费试用会员的权限！"
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_open_sure), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The trial callback is optional, but the dialog is dismissed after this click
                // either way.
                if (onClickEvent != null) {
                    onClickEvent!!.onVipTrial()
                }
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_open_try_layout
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

    private var onClickEvent: OnClickEvent? = null
    var time = ""

    /**
     * time 展示试用时间
     */
    init {
        this.time = time
    }

    fun setOnClickEvent(onClickEvent: OnClickEvent) {
        this.onClickEvent = onClickEvent
    }

    interface OnClickEvent {
        fun onVipTrial()
    }
}
