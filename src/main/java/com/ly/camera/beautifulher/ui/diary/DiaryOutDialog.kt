/*
 * Confirms leaving an unsaved diary. Cancel only closes; confirm notifies the out listener and
 * then closes. It needs an Activity, which it exposes to this module.
 */
package com.ly.camera.beautifulher.ui.diary

import android.app.Activity
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTBaseDialog

/**
 * Asks before leaving a diary that was written but not saved.
 */
class DiaryOutDialog(internal val activity: Activity) : MTBaseDialog(activity) {

    override fun init() {
        findViewById<TextView>(R.id.tv_out_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_out_sure).setOnClickListener {
            // out runs before dismiss, while the dialog is still showing.
            lisenter?.out()
            dismiss()
        }
    }

    /**
     * Public, so callers can assign it directly or through the setter; with null, confirm only
     * closes.
     */
    var lisenter: OnSelectClickListence? = null

    interface OnSelectClickListence {
        fun out()
    }

    fun setOnSelectClickListence(lisenter: OnSelectClickListence) {
        this.lisenter = lisenter
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_diary_out
    }

    /**
     * Nothing? narrows the inherited AnimatorSet? return type; the value is always null, so there
     * is no animation.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return .8f
    }
}
