/*
 * Converts dp to pixels. Adding 0.5 before truncating rounds the result, so 10 dp at density 2.75
 * gives 27.5 + 0.5, which is 28 px.
 */
package com.ly.camera.beautifulher.util

import android.content.res.Resources

object SizeUtils {

    /** dp to px with the system density, rounded. */
    fun dp2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
