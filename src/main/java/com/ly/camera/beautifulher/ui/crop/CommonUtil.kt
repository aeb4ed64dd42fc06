/*
 * Single helper returning the display width in pixels from the context's resources.
 */
package com.ly.camera.beautifulher.ui.crop

import android.content.Context

object CommonUtil {
    /**
     * Reflects the current orientation, so the value changes when the screen rotates.
     */
    fun getScreenWidthInPx(context: Context): Int = context.resources.displayMetrics.widthPixels
}
