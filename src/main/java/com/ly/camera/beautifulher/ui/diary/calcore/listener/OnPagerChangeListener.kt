/*
 * A fun interface, so a lambda can serve; CalendarView calls it after each month step.
 */
package com.ly.camera.beautifulher.ui.diary.calcore.listener

/**
 * Told when the shown month changes: position counts months from 1900.1, date is year and month.
 */
fun interface OnPagerChangeListener {
    fun onPagerChanged(position: Int, date: IntArray)
}
