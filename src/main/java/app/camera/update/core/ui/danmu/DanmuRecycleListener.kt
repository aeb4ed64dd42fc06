/*
 * Once an item's animation ends, moves its danmu from the showing set back to the pending queue
 * and removes the item view from DanmuView, so the danmu can be shown again.
 */
package app.camera.update.core.ui.danmu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ly.camera.beautifulher.view.danmuSingle.DanmuItemView
import com.ly.camera.beautifulher.view.danmuSingle.DanmuView

class DanmuRecycleListener constructor(@JvmField val danmuView: DanmuView, @JvmField val itemView: DanmuItemView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Move the finished item's danmu back into the pending queue before detaching its view
        itemView.danmu?.let {
            danmuView.run {
                showingDanmu.remove(it)
                pendingDanmu.add(it)
            }
        }
        itemView.clearAnimation()
        danmuView.removeView(itemView)
    }
}
