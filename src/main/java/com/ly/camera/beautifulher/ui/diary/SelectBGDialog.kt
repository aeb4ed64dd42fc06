/*
 * Shows the six backgrounds in a grid; tapping one hands its ImageBean to the listener and closes
 * the dialog. init finds tv_weather, iv_close and rcv_weather by id, so the layout it loads must
 * keep those views.
 */
package com.ly.camera.beautifulher.ui.diary

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTBaseDialog

/**
 * Picks a diary background; it reuses the weather dialog's layout with its own title.
 */
class SelectBGDialog(internal val activity: Activity) : MTBaseDialog(activity) {

    /**
     * The adapter shows this list, so a tapped grid position is also an index into it; the order
     * here is the order on screen.
     */
    val bgList = arrayListOf(
        ImageBean(R.mipmap.diary_bg1),
        ImageBean(R.mipmap.diary_bg2),
        ImageBean(R.mipmap.diary_bg3),
        ImageBean(R.mipmap.diary_bg4),
        ImageBean(R.mipmap.diary_bg5),
        ImageBean(R.mipmap.diary_bg6))

    override fun init() {
        findViewById<TextView>(R.id.tv_weather).text = "选择背景"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Three columns, so the six backgrounds fill exactly two rows.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        val adapter = DiaryBGAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter.setNewInstance(bgList)
        // With no listener set, a tap only dismisses the dialog.
        adapter.setOnItemClickListener { _, _, position ->
            lisenter?.select(bgList[position])
            dismiss()
        }
    }

    /**
     * Nullable; assigned directly or through setOnSelectClickListence.
     */
    var lisenter: OnSelectClickListence? = null

    interface OnSelectClickListence {
        fun select(bean: ImageBean)
    }

    fun setOnSelectClickListence(lisenter: OnSelectClickListence) {
        this.lisenter = lisenter
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_diary_weather
    }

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
