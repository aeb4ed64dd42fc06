/*
 * Shows queued danmu one after another in a single lane. Each row starts just past the right edge,
 * because its leftMargin equals the view width. It is then translated left by the view width plus
 * its own width over 6000 ms, so it ends fully off the left edge. A row's update listener starts
 * the next queued row once a gap opens, and addDanmuList starts a row only when no row is still
 * waiting for its gap.
 */
package com.ly.camera.beautifulher.view.danmuSingle

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import app.camera.update.core.ui.danmu.DanmuRecycleListener
import com.ly.camera.beautifulher.bean.Data
import com.ly.camera.beautifulher.util.SizeUtils

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

/**
 * 上一条弹幕移动出一定距离后依次加入下一条弹幕
 *
 */
class DanmuView @JvmOverloads constructor(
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
        owner: DanmuView,
        danmuItemView: DanmuItemView,
        isInit: Ref.BooleanRef,
        animator: android.animation.ValueAnimator
    ) {
        // 计算当前弹幕已移动的距离
        val totalDistance = (owner.viewWidth + danmuItemView.measuredWidth).toFloat()
        // With the linear interpolator the fraction grows evenly. For viewWidth 720, a 240 px row
        // and dp2px(20f) = 40, the distance is 960 and the next row starts at 280 px, a fraction
        // of about 0.29, near 1750 ms.
        val currentPosition = totalDistance * (animator.animatedValue as Float)
        if ((currentPosition >= (danmuItemView.measuredWidth + SizeUtils.dp2px(20f))) && !isInit.element) {
            // Marks this row's gap as used so that only one successor starts per row; if the queue
            // is empty the chain stops here until addDanmuList is called again.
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
        // Duplicates are checked with equals against the pending queue only; contains is linear,
        // so each added item costs a scan of the queue.
        danMuList.forEach { if (!pendingDanmu.contains(it)) pendingDanmu.add(it) }


        // A zero width means there has been no layout yet, so the first start waits for the next
        // global layout; removing the listener first keeps it to one run.
        if (viewWidth == 0) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 布局完成后取得宽度并开始显示弹幕
                    viewWidth = measuredWidth
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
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
        val singleDanmuItemView = DanmuItemView(context) // 创建DanmuItemView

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
        // lastInit now points at this row's new false flag, which blocks starts from addDanmuList
        // until the row clears its gap.
        lastInit = isInit
        singleDanmuItemView.animate()
            .translationXBy(-(viewWidth + singleDanmuItemView.measuredWidth).toFloat())
            .setDuration(6000).setInterpolator(LinearInterpolator())
            .setUpdateListener { valueAnimator ->
                updateDanmuPosition(this, singleDanmuItemView, isInit, valueAnimator)
            }
            .setListener(DanmuRecycleListener(this, singleDanmuItemView))
            .start()
        addView(singleDanmuItemView, params)
    }

}
