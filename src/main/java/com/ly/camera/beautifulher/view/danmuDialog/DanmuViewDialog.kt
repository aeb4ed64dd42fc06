/*
 * Runs a single lane of danmu sliding from right to left. addDanmuList queues new items and starts
 * one once the width is known. Each running item's update listener starts the next queued item
 * after the running item has cleared its own width plus a 20dp gap. lastInit links the two paths
 * so that only one item at a time waits to release the next, which keeps the spacing even.
 */
package com.ly.camera.beautifulher.view.danmuDialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.ly.camera.beautifulher.bean.Data
import com.ly.camera.beautifulher.util.SizeUtils

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

/**
 * 上一条弹幕移动出一定距离后依次加入下一条弹幕
 *
 */
class DanmuViewDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val pendingDanmu = LinkedList<Data>()
    val showingDanmu = LinkedList<Data>()
    val paused = AtomicBoolean(false) // 控制是否暂停
    // The gap flag of the item started last: while it is false that item has not yet left room
    // for the next one, which its update listener then starts.
    private var lastInit: Ref.BooleanRef? = null

    var viewWidth = 0
    private fun updateDanmuPosition(
        owner: DanmuViewDialog,
        danmuItemView: DanmuItemViewDialog,
        isInit: Ref.BooleanRef,
        animator: android.animation.ValueAnimator
    ) {
        // 计算当前弹幕已移动的距离
        val totalDistance = (owner.viewWidth + danmuItemView.measuredWidth).toFloat()
        // animatedValue is the animation fraction from 0 to 1, so this is the distance travelled.
        // For example, viewWidth 1080 and a width of 300 give 1380, and if dp2px(20f) is 60 the
        // next item starts at 360 px, a fraction of 0.26, about 1043 ms into the 4000 ms run.
        val currentPosition = totalDistance * (animator.animatedValue as Float)
        if ((currentPosition >= (danmuItemView.measuredWidth + SizeUtils.dp2px(20f))) && !isInit.element) {
            // The flag is set before the next item starts so later frames of this animation cannot
            // start another one; if the queue is empty the flag stays true, so the next
            // addDanmuList call restarts the chain.
            isInit.element = true
            owner.pendingDanmu.poll()?.let {
                owner.showingDanmu.add(it)
                owner.showDanmu(it)
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取视图的宽度
        viewWidth = measuredWidth
    }

    fun addDanmuList(danMuList: List<Data>) {
        // Duplicates are judged by Data equality against the pending queue only, not against items
        // already showing.
        danMuList.forEach { if (!pendingDanmu.contains(it)) pendingDanmu.add(it) }


        // Before the first measure the width is 0, so a start now would use a zero offset and
        // distance. The start waits for the first global layout, and the listener removes itself
        // so it runs once.
        if (viewWidth == 0) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 布局完成后取得宽度并开始显示弹幕
                    viewWidth = measuredWidth
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Null means nothing has started yet, and true means the last item already
                    // released its gap; false means that item's listener will pull from the queue
                    // itself.
                    if (!paused.get() && lastInit?.element != false){
                        pendingDanmu.poll()?.let {
                            showingDanmu.add(it)
                            showDanmu(it)
                        }
                    }
                }
            })
        } else {
            if (!paused.get() && lastInit?.element != false) {
                pendingDanmu.poll()?.let {
                    showingDanmu.add(it)

                    showDanmu(it)
                }
            }
        }
    }


    /**
     * 添加并显示一条弹幕
     * @param data Data
     */
    fun showDanmu(
        data: Data,
    ) {
        val singleDanmuItemView = DanmuItemViewDialog(context) // 创建DanmuItemViewDialog

        // 设置弹幕内容
        singleDanmuItemView.setDanmuEntity(data)

        val measuredHeight = singleDanmuItemView.measuredHeight
        val measuredWidth = singleDanmuItemView.measuredWidth

        // 创建布局参数，设置margin和其他必要的布局属性
        val params = LayoutParams(measuredWidth, measuredHeight).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = viewWidth
        }

        // 在动画执行过程中判断是否需要添加新的弹幕项
        val isInit = Ref.BooleanRef()
        lastInit = isInit
        singleDanmuItemView.animate()
            .translationXBy(-(viewWidth + singleDanmuItemView.measuredWidth).toFloat())
            .setDuration(4000).setInterpolator(LinearInterpolator())
            .setUpdateListener { valueAnimator ->
                updateDanmuPosition(this, singleDanmuItemView, isInit, valueAnimator)
            }
            .setListener(DanmuRecycleListener(this, singleDanmuItemView))
            .start()
        addView(singleDanmuItemView, params)
    }

}
