/*
 * Holds the open activities and can finish all of them at once.
 */
package com.talrevo.base.yuts

import android.app.Activity

/**
 * The SDK's stack of open activities; YBastApp adds each created activity and drops it when
 * destroyed.
 */
class YIActivityUtil private constructor() {
    val activities = ArrayList<Activity>()

    fun popAllActivity() {
        // Iterating over a copy avoids a ConcurrentModificationException if the list changes
        // during the loop.
        for (activity in ArrayList(activities)) {
            activity.finish()
        }
        // The list is cleared right away, without waiting for the destroy callbacks.
        activities.clear()
    }

    companion object {
        private val instance = YIActivityUtil()

        @JvmStatic
        fun getInstance(): YIActivityUtil = instance
    }
}
