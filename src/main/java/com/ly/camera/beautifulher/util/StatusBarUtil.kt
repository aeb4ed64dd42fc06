/*
 * Sets up edge-to-edge status bars. darkMode lets content draw under the bar, and setPaddingSmart
 * then pushes a top bar's content below it using getStatusBarHeight.
 */
package com.ly.camera.beautifulher.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** Screens draw under a transparent status bar; their top bars are padded down by its height. */
object StatusBarUtil {

    /** Transparent status bar with dark icons when [dark], light ones otherwise. */
    fun darkMode(activity: Activity, dark: Boolean = true) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // LIGHT_STATUS_BAR declares a light background, so the system draws dark icons.
        if (dark) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }

    /** Adds the status bar height to [view]'s top padding, and to its height when that is fixed. */
    fun setPaddingSmart(context: Context, view: View) {
        // Each call adds the height again, so calling this twice on one view doubles the offset.
        val height = getStatusBarHeight(context)
        val lp = view.layoutParams
        // Only fixed heights grow. MATCH_PARENT and WRAP_CONTENT are negative constants and are
        // left as they are.
        if (lp != null && lp.height > 0) {
            lp.height += height
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    fun getStatusBarHeight(context: Context): Int {
        // Looks up the dimen by name in the framework resources and returns 0 when the device has
        // none.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
