/*
 * When a bullet comment's animation ends, its comment moves from the showing list back to the
 * pending list and its item view is removed.
 */
package com.ly.camera.beautifulher.view.danmuDialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 单条弹幕动画结束：弹幕放回待显示队列，移除其视图
 */
class DanmuRecycleListener(val danmuView: DanmuViewDialog, val itemView: DanmuItemViewDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // An item with no danmu is still removed from the view.
        itemView.danmu?.let {
            danmuView.showingDanmu.remove(it)
            danmuView.pendingDanmu.add(it)
        }
        itemView.clearAnimation()
        danmuView.removeView(itemView)
    }
}
