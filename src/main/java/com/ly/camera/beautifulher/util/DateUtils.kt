/*
 * Maps a calendar date to the Chinese name of its weekday.
 */
package com.ly.camera.beautifulher.util

import java.util.Calendar

object DateUtils {

    private val weeks = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /** The weekday of year-month-day (month 1..12), e.g. "星期一". */
    fun getWeek2(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        // Calendar months start at 0, so a caller's month 3 is set as 2.
        calendar.set(year, month - 1, day)
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the array from its
        // Sunday entry.
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
