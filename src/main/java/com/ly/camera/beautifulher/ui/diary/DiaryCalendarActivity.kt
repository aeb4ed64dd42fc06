/*
 * Shows a month calendar above a list of the diary entries saved for the selected day, and lets
 * the user add or open entries. The chosen date lives in cDate. showAdapter filters
 * DiaryUtils.getDiaryList() by that date and feeds the result to the adapter. WriteDiaryActivity
 * is started with this activity as its EditDiaryInterface, so edit() later reloads the list and
 * the calendar. Adding is refused once the day already has five entries.
 */
package com.ly.camera.beautifulher.ui.diary

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.diary.calcore.utils.CalendarUtil
import com.ly.camera.beautifulher.ui.diary.calcore.view.CalendarView
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil

class DiaryCalendarActivity : MTBaseActivity(), EditDiaryInterface {
    /**
     * Date as [year, month, day], the order the header and calendar strings below use; it starts
     * at today and is replaced by each day chosen on the calendar.
     */
    private var cDate: IntArray? = CalendarUtil.getCurrentDate()
    private var diaryListAdapter: DiaryListAdapter? = null
    /**
     * Entries last loaded for cDate; null until showAdapter first runs, and both the add button
     * and item clicks read it.
     */
    private var realList: List<WriteRecordBean>? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_diary_calendar
    }

    @SuppressLint("SetTextI18n")
    override fun initD() {
        (findViewById<TextView>(R.id.tv_solar)).text =
            cDate!![0].toString() + "年" + cDate!![1] + "月"

        findViewById<CalendarView>(R.id.calendarView).apply {
            // The calendar gets the month as "year.month" and the preselected day as
            // "year.month.day", and both setters run before init().
            setInitDate(cDate!![0].toString() + "." + cDate!![1])
                .setSingleDate(cDate!![0].toString() + "." + cDate!![1] + "." + cDate!![2]).init()
        }
        showAdapter()

        findViewById<CalendarView>(R.id.calendarView).setOnSingleChooseListener { _, calendar ->
            cDate = calendar.solar
            showAdapter()
        }
        // Paging only rewrites the header to the shown month; cDate and the list stay on the
        // selected day.
        findViewById<CalendarView>(R.id.calendarView).setOnPagerChangeListener { position, date ->
            Log.e("position", position.toString())
            (findViewById<TextView>(R.id.tv_solar)).text = date!![0].toString() + "年" + date[1] + "月"
        }
    }


    private fun showAdapter() {
        // Keeps entries whose time array equals cDate element by element; Kotlin's filter returns
        // an ArrayList, which is why the casts to MutableList below succeed.
        realList = DiaryUtils.getDiaryList().filter { it.time.contentEquals(cDate!!) }
        // On an empty day the adapter is not given the empty list; the RecyclerView is hidden
        // instead, so its previous items stay in the adapter.
        if (realList!!.isNotEmpty()) {
            (realList as MutableList<WriteRecordBean>).sortBy { it.time.contentToString() }
            (realList as MutableList<WriteRecordBean>).reverse()
            findViewById<RecyclerView>(R.id.rcv_diary).visibility = View.VISIBLE

            diaryListAdapter?.setNewInstance(realList as MutableList<WriteRecordBean>)

        } else {
            findViewById<RecyclerView>(R.id.rcv_diary).visibility = View.GONE
        }
    }

    override fun initV(bundle: Bundle?) {
        StatusBarUtil.setPaddingSmart(
            this,
            findViewById(R.id.rl_calendar_top)
        )
        StatusBarUtil.darkMode(this, true)
        // Stores the isFirst2 flag as true each time this screen is set up.
        MmkvUtil.set("isFirst2", true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        RxUtils.doubleClick(findViewById(R.id.iv_left), object : RxUtils.OnEvent {
            override fun onEventClick() {
                findViewById<CalendarView>(R.id.calendarView).lastMonth()
            }

        })
        RxUtils.doubleClick(findViewById(R.id.iv_right), object : RxUtils.OnEvent {
            override fun onEventClick() {
                findViewById<CalendarView>(R.id.calendarView).nextMonth()
            }

        })
        RxUtils.doubleClick(findViewById(R.id.iv_add), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Enforces the limit of five entries per day, using the list last loaded for
                // cDate; while realList is still null the check passes.
                if (realList != null && realList!!.size >= 5) {
                    Toast.makeText(
                        this@DiaryCalendarActivity,
                        "同一天内，最多可写5篇日记",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The new record carries the selected date, and passing this activity as the
                // callback makes edit() run when the writer reports back.
                WriteDiaryActivity.actionStart(
                    this@DiaryCalendarActivity,
                    WriteRecordBean(0, cDate), this@DiaryCalendarActivity
                )

            }

        })
        findViewById<RecyclerView>(R.id.rcv_diary).layoutManager =
            object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                // Turns off the RecyclerView's own vertical scrolling.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        diaryListAdapter = DiaryListAdapter()
        findViewById<RecyclerView>(R.id.rcv_diary).adapter = diaryListAdapter
        // The position indexes realList, which must match what showAdapter last gave the adapter.
        diaryListAdapter?.setOnItemClickListener { _, _, position ->
            WriteDiaryActivity.actionStart(this, realList!![position], this)
        }

    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * The status value is ignored: any edit reloads the day's list and asks the calendar to
     * refresh its days.
     */
    override fun edit(status: String) {
        showAdapter()
        findViewById<CalendarView>(R.id.calendarView).refreshDay()
    }
}
