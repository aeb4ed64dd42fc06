/*
 * Shows a two-choice dialog. Each choice reports to the listener and then closes the dialog. The
 * host sets the listener through setOnSelectClickListener before showing it; without one, a tap
 * only dismisses.
 */
package com.ly.camera.beautifulher.ui.diary

import android.app.Activity
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTBaseDialog

/**
 * Offered for a saved diary: edit it or delete it.
 */
class EditDiaryDialog(internal val activity: Activity) : MTBaseDialog(activity) {

    override fun init() {
        // The listener runs before dismiss, and a null listener is skipped, so the dialog closes
        // either way.
        findViewById<TextView>(R.id.tv_diary_edit).setOnClickListener {
            listener?.onEdit()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_diary_delete).setOnClickListener {
            listener?.onDelete()
            dismiss()
        }
    }

    /**
     * Public and nullable: it can be assigned directly or through setOnSelectClickListener, and
     * both write this same field.
     */
    var listener: OnSelectClickListener? = null

    interface OnSelectClickListener {
        fun onDelete()
        fun onEdit()
    }

    fun setOnSelectClickListener(listener: OnSelectClickListener) {
        this.listener = listener
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_edit_diary
    }

    /**
     * The Nothing? return type admits only null, so no enter or exit animation is ever supplied.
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
