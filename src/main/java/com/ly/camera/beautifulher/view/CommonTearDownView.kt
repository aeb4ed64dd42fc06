/*
 * A TextView countdown. initData starts it from a number of seconds, and a main-thread runnable
 * then decrements the count once a second, redraws it and calls onTimeOut at zero. stopPro removes
 * the pending tick, and nothing here cancels it when the view is detached.
 */
package com.ly.camera.beautifulher.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 倒计时控件：按秒递减，显示 时:分:秒，到 0 时回调 onTimeOut
 */
class CommonTearDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var seconds = 0L
    private var listener: TimeOutListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            seconds--
            showTime()
            // The tick that reaches 0 shows 00:00:00 and stops posting. initData(0) still
            // schedules one tick, which takes the count to -1 and then times out.
            if (seconds <= 0) {
                listener?.onTimeOut()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun initData(time: Long) {
        // Removing the pending tick first stops a restart from leaving two ticks running.
        handler.removeCallbacks(tick)
        seconds = time
        showTime()
        handler.postDelayed(tick, 1000)
    }

    fun stopPro() {
        handler.removeCallbacks(tick)
    }

    fun setTimeOutListener(listener: TimeOutListener?) {
        this.listener = listener
    }

    private fun showTime() {
        // For example, 3725 seconds shows as 01:02:05.
        text = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    interface TimeOutListener {
        fun onTimeOut()
    }
}
