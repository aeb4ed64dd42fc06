/*
 * Throttles clicks on a view so the handler runs at most once per second.
 */
package com.ly.camera.beautifulher.util

import android.os.SystemClock
import android.view.View

object RxUtils {

    interface OnEvent {
        fun onEventClick()
    }

    /** Clicks on [view] reach [onEvent] at most once a second; quicker repeats are dropped. */
    fun doubleClick(view: View, onEvent: OnEvent) {
        // Starting at -1000 lets the first click through even when elapsedRealtime is still below
        // 1000 just after boot.
        var last = -1000L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 1000) {
                last = now
                onEvent.onEventClick()
            }
        }
    }
}
