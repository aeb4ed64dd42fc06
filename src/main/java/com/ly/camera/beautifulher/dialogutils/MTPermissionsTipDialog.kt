/*
 * Explains a missing permission and lets the caller react to the settings choice through a
 * listener. Cancel only closes; sure notifies, then closes.
 */
package com.ly.camera.beautifulher.dialogutils

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.ly.camera.beautifulher.R

/**
 * Tells the user a permission is missing; "go to settings" calls [OnSelectQuitListener.sure].
 * Type 2 is the storage permission.
 */
class MTPermissionsTipDialog(context: Context, private val type: Int) : MTBaseDialog(context) {
    private var listener: OnSelectQuitListener? = null

    override fun init() {
        // Other types keep whatever text the layout itself sets for tv_permissions_tip.
        if (type == 2) {
            findViewById<TextView>(R.id.tv_permissions_tip).text = "选择和保存图片需要存储权限，请前往设置开启"
        }
        findViewById<TextView>(R.id.tv_permissions_cancel).setOnClickListener { dismiss() }
        // sure fires before dismiss; with no listener set, the button just closes the dialog.
        findViewById<TextView>(R.id.tv_permissions_sure).setOnClickListener {
            listener?.sure()
            dismiss()
        }
    }

    override fun getContentViewId(): Int = R.layout.dialog_permissions_tip

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f

    /**
     * Registers the single listener; a later call replaces the earlier one.
     */
    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
