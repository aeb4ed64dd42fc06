/*
 * Converts between java.util.Calendar and the int arrays of year, month and day that the diary
 * calendar uses.
 */
package com.ly.camera.beautifulher.ui.diary.calcore.utils

import java.util.Calendar

object CalendarUtil {
    /** Today as year, month (1..12) and day. */
    @JvmStatic
    fun getCurrentDate(): IntArray {
        // Calendar.MONTH counts from zero, so one is added: May reads 4 and becomes 5.
        val calendar = Calendar.getInstance()
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /** "2024.5" or "2024.5.17" as its numbers. */
    @JvmStatic
    fun strToArray(str: String): IntArray = str.split(".").map { it.toInt() }.toIntArray()
}
