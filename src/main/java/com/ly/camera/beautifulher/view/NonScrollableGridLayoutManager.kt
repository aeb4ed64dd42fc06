/*
 * GridLayoutManager whose vertical scrolling can be switched off at runtime through scrollEnabled,
 * while keeping the parent's own checks.
 */
package com.ly.camera.beautifulher.view

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class NonScrollableGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    var scrollEnabled = true

    override fun canScrollVertically(): Boolean {
        // 根据标志位决定是否允许垂直滚动
        return scrollEnabled && super.canScrollVertically()
    }
}
