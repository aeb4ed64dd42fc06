package com.barrage.core

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** ImmersionBar (com.gyf.immersionbar) under the app's other names: of = with, setLoading = statusBarDarkFont, setColor = statusBarColor, update = init. */
class BarrageContinuation private constructor(private val bar: ImmersionBar) {

    fun setLoading(isDarkFont: Boolean, statusAlpha: Float) {
        bar.statusBarDarkFont(isDarkFont, statusAlpha)
    }

    fun setColor(statusBarColor: Int) {
        bar.statusBarColor(statusBarColor)
    }

    fun update() = bar.init()

    companion object {
        fun of(activity: Activity) = BarrageContinuation(ImmersionBar.with(activity))
    }
}
