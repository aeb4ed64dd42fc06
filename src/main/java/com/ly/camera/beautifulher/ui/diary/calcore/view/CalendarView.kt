/*
 * Draws a month grid from two pieces of state: shown holds the year and month, and chosen holds
 * the picked day. refreshDay rebuilds every child view from scratch. So setInitDate and
 * setSingleDate take effect only once init or another refresh runs. Month steps and day taps both
 * redraw first, then notify the pager or single-choose listener.
 */
package com.ly.camera.beautifulher.ui.diary.calcore.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ly.camera.beautifulher.ui.diary.DiaryUtils
import com.ly.camera.beautifulher.ui.diary.calcore.bean.DateBean
import com.ly.camera.beautifulher.ui.diary.calcore.listener.OnPagerChangeListener
import com.ly.camera.beautifulher.ui.diary.calcore.listener.OnSingleChooseListener
import com.ly.camera.beautifulher.ui.diary.calcore.utils.CalendarUtil
import java.util.Calendar

/**
 * One month at a time, Sunday first: a week-name row and six rows of days. The chosen day is
 * highlighted and a day holding diaries carries a dot under its number.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Only the year and month are read; the third element from getCurrentDate is never used.
     */
    private var shown = CalendarUtil.getCurrentDate()
    /**
     * Null until a day is set or tapped; while null, no cell is highlighted.
     */
    private var chosen: IntArray? = null
    private var singleChooseListener: OnSingleChooseListener? = null
    private var pagerChangeListener: OnPagerChangeListener? = null

    init {
        orientation = VERTICAL
    }

    /** The month shown first, as "2024.5". */
    fun setInitDate(date: String): CalendarView {
        shown = CalendarUtil.strToArray(date)
        return this
    }

    /** The day chosen first, as "2024.5.17". */
    fun setSingleDate(date: String): CalendarView {
        chosen = CalendarUtil.strToArray(date)
        return this
    }

    fun init() {
        refreshDay()
    }

    fun setOnSingleChooseListener(listener: OnSingleChooseListener) {
        singleChooseListener = listener
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        pagerChangeListener = listener
    }

    fun lastMonth() = toMonth(-1)

    fun nextMonth() = toMonth(1)

    private fun toMonth(step: Int) {
        // Counting months from year zero lets a step carry across years: 2024.12 plus one is 24288
        // + 11 + 1 = 24300, so 24300 / 12 = 2025 and 24300 % 12 + 1 = 1, giving 2025.1.
        val index = shown[0] * 12 + shown[1] - 1 + step
        shown = intArrayOf(index / 12, index % 12 + 1)
        refreshDay()
        // The position is months since 1900.1: for 2025.1 it is 24300 - 22800 = 1500. The listener
        // gets a new two-element array, not shown itself.
        pagerChangeListener?.onPagerChanged(index - 1900 * 12, intArrayOf(shown[0], shown[1]))
    }

    /** Redraws the shown month, e.g. after a diary was added or deleted. */
    fun refreshDay() {
        removeAllViews()
        // Calendar months count from zero, hence shown[1] - 1.
        val first = Calendar.getInstance().apply { set(shown[0], shown[1] - 1, 1) }
        // Blank cells before day 1: DAY_OF_WEEK is 1 for Sunday, so a month starting on a
        // Wednesday (4) gets an offset of 3.
        val offset = first.get(Calendar.DAY_OF_WEEK) - 1
        val days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Read once per redraw; the dots below are matched against this list.
        val diaries = DiaryUtils.getDiaryList()
        var row = LinearLayout(context)
        // Cells -7..-1 form the week-name row and cells 0..41 form six rows of seven. That fits
        // any month, since the largest offset of 6 plus 31 days needs only 37 cells.
        for (cell in -7 until 42) {
            // A new row starts every seven cells: at -7, 0, 7 and so on up to 35.
            if ((cell + 7) % 7 == 0) {
                row = LinearLayout(context)
                addView(row)
            }
            val tv = TextView(context)
            tv.gravity = Gravity.CENTER
            tv.setPadding(0, 12, 0, 12)
            // Zero width with weight 1 gives each of the seven cells an equal share of the row.
            row.addView(tv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            // With offset 3, cell 3 is day 1 and cell 33 is day 31; cells outside 1..days stay
            // blank and take no clicks.
            val day = cell - offset + 1
            if (cell < 0) {
                // cell + 7 gives 0..6, indexing the seven Sunday-first week names.
                tv.text = "日一二三四五六"[cell + 7].toString()
            } else if (day in 1..days) {
                val date = intArrayOf(shown[0], shown[1], day)
                // A day gets the dot only when some diary's time equals its year, month and day
                // exactly.
                tv.text = if (diaries.any { it.time.contentEquals(date) }) "$day\n•" else "$day"
                // contentEquals with a null chosen returns false, so nothing is highlighted until
                // a day is set.
                if (date.contentEquals(chosen)) tv.setBackgroundColor(Color.parseColor("#338B56BA"))
                tv.setOnClickListener {
                    // refreshDay removes all cells first, so the view handed to the listener has
                    // already left the grid.
                    chosen = date
                    refreshDay()
                    singleChooseListener?.onSingleChoose(it, DateBean(date))
                }
            }
        }
    }
}
