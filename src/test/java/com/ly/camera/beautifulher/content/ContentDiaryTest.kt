/*
 * Drives the diary screens end to end: DiaryFragment opens WriteDiaryActivity, and
 * DiaryCalendarActivity lists, edits and deletes records stored through DiaryUtils. Every screen
 * the app starts is taken from the intent the previous screen started and then built for real. The
 * click helper moves the clock before each tap, and the dialog pickers are reached through the
 * latest shown dialog. The record ids and the diary_id counter in MMKV are checked, so editing
 * does not allot a new id.
 */
package com.ly.camera.beautifulher.content

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.diary.DiaryCalendarActivity
import com.ly.camera.beautifulher.ui.diary.DiaryOutDialog
import com.ly.camera.beautifulher.ui.diary.DiaryFragment
import com.ly.camera.beautifulher.ui.diary.DiaryUtils
import com.ly.camera.beautifulher.ui.diary.WriteDiaryActivity
import com.ly.camera.beautifulher.ui.diary.WriteRecordBean
import com.ly.camera.beautifulher.ui.diary.calcore.utils.CalendarUtil
import com.ly.camera.beautifulher.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The diary: write, list on the calendar, edit, delete, page months, the five-a-day limit.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ContentDiaryTest : AppTest() {
    /**
     * Holds year, month and day in today[0], today[1] and today[2]. The month counts from one, as
     * the month-paging check below relies on.
     */
    private val today = CalendarUtil.getCurrentDate()

    /** A click after the one-second guard of RxUtils.doubleClick. */
    private fun click(view: View) {
        // Two seconds of clock clears the guard even after an earlier click. The idle that follows
        // runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // Idles first so the adapter has bound its rows. Otherwise the view holder lookup returns
        // null and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Picks a cell of the dialog the view opens. */
    private fun pick(view: View, position: Int) {
        click(view)
        // The weather, feeling and picture dialogs all use the id rcv_weather for their grid.
        clickRow(ShadowDialog.getLatestDialog().requireViewById(R.id.rcv_weather), position)
    }

    private fun writer(from: Activity): WriteDiaryActivity {
        // Takes the next started intent, fails unless it targets WriteDiaryActivity, and then
        // launches that intent for real.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WriteDiaryActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WriteDiaryActivity::class.java, intent).setup().get()
    }

    @Test
    fun writeListEditDeleteAndPageMonths() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DiaryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The date label is month.day with no zero padding, for example 3.7 on the seventh of
        // March.
        assertEquals("${today[1]}.${today[2]}", fragment.requireView().requireViewById<TextView>(R.id.tv_date).text)
        assertTrue(fragment.requireView().requireViewById<TextView>(R.id.tv_week).text.startsWith("星期"))
        click(fragment.requireView().requireViewById(R.id.tv_write_rj))

        val write = writer(host)
        click(write.requireViewById(R.id.iv_save))
        assertEquals("请编辑日记标题", ShadowToast.getTextOfLatestToast())
        write.requireViewById<EditText>(R.id.et_title).setText("周末")
        click(write.requireViewById(R.id.iv_save))
        assertEquals("请编辑日记内容", ShadowToast.getTextOfLatestToast())
        write.requireViewById<EditText>(R.id.et_content).setText("去了公园")
        // Weather cell 1 gives 多云, feeling cell 3 gives 幸福, and picture cell 0 gives diary_bg1, as
        // the check of the saved record below confirms.
        pick(write.requireViewById(R.id.ll_select_weather), 1)
        pick(write.requireViewById(R.id.ll_select_feel), 3)
        pick(write.requireViewById(R.id.ll_img), 0)
        assertEquals("多云", write.requireViewById<TextView>(R.id.tv_add_weather).text)
        assertEquals(View.VISIBLE, write.requireViewById<View>(R.id.iv_select).visibility)
        // back with text asks first and keeps the screen open
        write.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Android treats back as handled on the key-up that follows a tracked key-down, so both
        // events are sent.
        write.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(ShadowDialog.getLatestDialog() is DiaryOutDialog)
        assertFalse(write.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        click(write.requireViewById(R.id.iv_save))
        assertTrue(write.isFinishing)
        // single() also proves that the save wrote exactly one record.
        val saved = DiaryUtils.getDiaryList().single()
        assertEquals(listOf("周末", "去了公园", "多云", "幸福", R.mipmap.diary_bg1),
            listOf(saved.title, saved.content, saved.weatherBean!!.name, saved.feelBean!!.name, saved.imageBean!!.iconId))

        // a later diary of another day holds id 2
        DiaryUtils.insertDiary(WriteRecordBean(2, intArrayOf(2000, 1, 1)).apply { title = "旧"; content = "旧" })
        // Sets the diary_id counter to the highest id in use. After the edit it must still be 2,
        // which shows that an edit keeps id 1 instead of allotting a new id.
        MmkvUtil.set("diary_id", 2)
        val calendar = Robolectric.buildActivity(DiaryCalendarActivity::class.java).setup().get()
        val list = calendar.requireViewById<RecyclerView>(R.id.rcv_diary)
        // Only the record dated today is listed. The record inserted for another day stays out of
        // the list.
        assertEquals(1, list.adapter!!.itemCount)
        clickRow(list, 0)
        val read = writer(calendar)
        val title = read.requireViewById<EditText>(R.id.et_title)
        // An existing diary opens read-only. The save icon then shows a dialog that offers edit or
        // delete.
        assertFalse(title.isEnabled)
        click(read.requireViewById(R.id.iv_save))
        click(ShadowDialog.getLatestDialog().requireViewById(R.id.tv_diary_edit))
        assertTrue(title.isEnabled)
        title.setText("周日")
        click(read.requireViewById(R.id.iv_save))
        assertEquals("周日", DiaryUtils.getDiaryList().single { it.id == 1 }.title)
        assertEquals(2, MmkvUtil.getInt("diary_id"))
        shadowOf(Looper.getMainLooper()).idle()
        // The calendar's list shows the new title after the editor saves, without the calendar
        // being opened again.
        assertEquals("周日", list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tv_diary_title).text)

        val solar = calendar.requireViewById<TextView>(R.id.tv_solar)
        click(calendar.requireViewById(R.id.iv_left))
        // Example: in January of year Y, one step left shows (Y-1)年12月. In any other month the
        // year stays and the month drops by one.
        val last = if (today[1] == 1) "${today[0] - 1}年12月" else "${today[0]}年${today[1] - 1}月"
        assertEquals(last, solar.text)
        click(calendar.requireViewById(R.id.iv_right))
        assertEquals("${today[0]}年${today[1]}月", solar.text)

        clickRow(list, 0)
        val delete = writer(calendar)
        click(delete.requireViewById(R.id.iv_save))
        click(ShadowDialog.getLatestDialog().requireViewById(R.id.tv_diary_delete))
        // After the delete only id 2 remains. With no diary left for today, the list view is
        // hidden (GONE) rather than just left empty.
        assertEquals(listOf(2), DiaryUtils.getDiaryList().map { it.id })
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun dayListsNewestFirstAndRefusesASixth() {
        // Five records on today fill the daily limit. Their ids rise in the order they are
        // inserted.
        for (id in 1..5) DiaryUtils.insertDiary(WriteRecordBean(id, today).apply { title = "第${id}篇"; content = "内容" })
        val calendar = Robolectric.buildActivity(DiaryCalendarActivity::class.java).setup().get()
        val list = calendar.requireViewById<RecyclerView>(R.id.rcv_diary)
        shadowOf(Looper.getMainLooper()).idle()
        // Row 0 shows 第5篇, the last one inserted, so the day's list runs newest first.
        assertEquals("第5篇", list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tv_diary_title).text)
        click(calendar.requireViewById(R.id.iv_add))
        assertEquals("同一天内，最多可写5篇日记", ShadowToast.getTextOfLatestToast())
        // The refusal is only a toast, and no writer activity is started.
        assertNull(shadowOf(calendar).nextStartedActivity)
    }
}
