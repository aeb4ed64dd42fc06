/*
 * Diary tab that shows today's date in three formats and offers two actions: opening
 * DiaryCalendarActivity and starting a new entry for today. Before starting an entry, it counts
 * the stored diaries with the same date and refuses at five, the same limit the calendar screen
 * applies. Unlike that screen, it passes no EditDiaryInterface to WriteDiaryActivity, so nothing
 * here reacts when the entry is saved.
 */
package com.ly.camera.beautifulher.ui.diary

import android.annotation.SuppressLint
import android.widget.TextView
import android.widget.Toast

import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseFragment
import com.ly.camera.beautifulher.ui.diary.calcore.utils.CalendarUtil
import com.ly.camera.beautifulher.util.DateUtils
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil

import org.jetbrains.anko.startActivity

class DiaryFragment : MTBaseFragment() {
    /**
     * Today as [year, month, day], read once when the fragment instance is created; nothing here
     * changes it afterwards.
     */
    private var cDate: IntArray? = CalendarUtil.getCurrentDate()
    override fun setLayoutResId(): Int {
        return R.layout.fragment_diary
    }

    @SuppressLint("SetTextI18n")
    override fun initFData() {
        (requireView().findViewById<TextView>(R.id.tv_date)).text =
            cDate!![1].toString() + "." + cDate!![2]
        (requireView().findViewById<TextView>(R.id.tv_week)).text =
            DateUtils.getWeek2(cDate!![0], cDate!![1], cDate!![2])

        (requireView().findViewById<TextView>(R.id.tv_nyr)).text =
            cDate!![0].toString() + "年" + cDate!![1] + "月" + cDate!![2] + "日"

    }

    override fun initFView() {

        StatusBarUtil.setPaddingSmart(
            requireActivity(),
            requireView().findViewById(R.id.rl_diary_top)
        )

        RxUtils.doubleClick(requireView().findViewById(R.id.iv_cal), object : RxUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().startActivity<DiaryCalendarActivity>()
            }

        })

        RxUtils.doubleClick(requireView().findViewById(R.id.tv_write_rj), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Counts every saved diary whose time equals today's date element by element; five
                // or more blocks a new one.
                if (DiaryUtils.getDiaryList().filter { it.time.contentEquals(cDate) }.size >= 5) {
                    Toast.makeText(requireContext(), "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                    return
                }
                WriteDiaryActivity.actionStart(
                    requireActivity(),
                    WriteRecordBean(0, cDate)
                )
            }

        })
    }
}
