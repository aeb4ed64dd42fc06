/*
 * Reports the tapped day cell and its date, after the calendar has redrawn the highlight.
 */
package com.ly.camera.beautifulher.ui.diary.calcore.listener

import android.view.View
import com.ly.camera.beautifulher.ui.diary.calcore.bean.DateBean

fun interface OnSingleChooseListener {
    fun onSingleChoose(view: View, date: DateBean)
}
