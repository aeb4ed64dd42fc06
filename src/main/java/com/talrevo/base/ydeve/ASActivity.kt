/*
 * Shows a full-screen permission hint layout and counts how often it has been opened. onCreate
 * reads "deveNum" from MMKV, with a default parsed from ValueReader, and stores that value plus
 * one. On one device model it moves the click image and the Lottie view up by fixed dp margins.
 * Tapping the root clears pending handler callbacks and finishes the activity; onDestroy clears
 * them again.
 */
package com.talrevo.base.ydeve

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.talrevo.base.R
import com.talrevo.base.ybuts.DeviceUtils
import com.talrevo.base.ybuts.SizeUtils
import com.talrevo.base.yuts.YMmkvUtils
import common.config.value.store.ValueReader

class ASActivity : BSAActivity() {
    /**
     * Runs on the main looper; this class posts nothing to it and only clears it.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xy_toast_permission)
        val deveNum =
            YMmkvUtils.getInt("deveNum", ValueReader.readValue("").toInt() )
        YMmkvUtils.set("deveNum", (deveNum + 1))
        // Only this model gets the moved margins; every other device keeps the layout's values.
        if (DeviceUtils.getModel() == "DUA-AL00") {
            val layoutParams = findViewById<ImageView>(R.id.iv_click).layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = SizeUtils.dp2px(392f)
            findViewById<ImageView>(R.id.iv_click).layoutParams = layoutParams
            val layoutParams1 = findViewById<LottieAnimationView>(R.id.lav_click).layoutParams as FrameLayout.LayoutParams
            layoutParams1.bottomMargin = SizeUtils.dp2px(140f)
            findViewById<LottieAnimationView>(R.id.lav_click).layoutParams = layoutParams1
        }
        findViewById<FrameLayout>(R.id.root).setOnClickListener {
            mHandler.removeCallbacksAndMessages(null)
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }
}
