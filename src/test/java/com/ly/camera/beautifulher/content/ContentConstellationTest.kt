/*
 * Hosts ConstellationFragmentHLWC in a bare FragmentActivity and checks its fortune texts against
 * StandInServer. Setup waits for the default sign's text for today. The tests then switch the
 * period radio buttons, open the star picker through a result request, and answer that request to
 * see whether the fragment reloads. The MMKV key star_position carries the chosen sign from the
 * picker back to the fragment.
 */
package com.ly.camera.beautifulher.content

import android.app.Activity
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.start.ConstellationFragmentHLWC
import com.ly.camera.beautifulher.ui.start.QHStarSelectActivityHLWC
import com.ly.camera.beautifulher.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The constellation tab against the stand-in fortune host (type 4).
@RunWith(RobolectricTestRunner::class)
class ContentConstellationTest : AppTest() {
    private lateinit var host: FragmentActivity
    private lateinit var fragment: ConstellationFragmentHLWC

    @Before
    fun start() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = ConstellationFragmentHLWC()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Setup fails unless the 白羊座今日 text loads within idleUntil's limit of 75 s of clock.
        assertTrue(idleUntil { text(R.id.star_sign_content).startsWith("白羊座今日") })
    }

    private fun text(id: Int) = fragment.requireView().requireViewById<TextView>(id).text.toString()

    /** Opens the star grid from the tab and returns the request the tab made. */
    private fun openStarSetting(): org.robolectric.shadows.ShadowActivity.IntentForResult {
        // Advances the clock two seconds before the click, so that time-based work the fragment
        // has queued has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        fragment.requireView().requireViewById<TextView>(R.id.tv_star_setting).performClick()
        // Returns the startActivityForResult request, so the test can later answer it through
        // receiveResult.
        return shadowOf(host).nextStartedActivityForResult
    }

    @Test
    fun defaultStarTabsAndChoosingAnotherStar() {
        assertEquals("白羊座", text(R.id.star_sign_name))
        // The first load has also left the appkey for app source mtxjC in MMKV.
        assertEquals("appkey-mtxjC", MmkvUtil.getString("appkey"))
        fragment.requireView().requireViewById<RadioButton>(R.id.constellation_radio_two).performClick()
        assertTrue(text(R.id.star_sign_content).startsWith("白羊座明日"))
        // The week, month and year tabs fill tv_employment_luck rather than star_sign_content.
        // Each text must start with the sign followed by 本周, 本月 or 今年.
        for ((id, period) in listOf(R.id.constellation_radio_three to "本周", R.id.constellation_radio_four to "本月",
                R.id.constellation_radio_five to "今年")) {
            fragment.requireView().requireViewById<RadioButton>(id).performClick()
            assertTrue(text(R.id.tv_employment_luck).startsWith("白羊座$period"))
        }

        val request = openStarSetting()
        assertEquals(QHStarSelectActivityHLWC::class.java.name, request.intent.component!!.className)
        val select = Robolectric.buildActivity(QHStarSelectActivityHLWC::class.java, request.intent).setup().get()
        val grid = select.requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(12, grid.adapter!!.itemCount)
        // Clicking grid position 4 stores star_position 5, so the picker saves positions counted
        // from one. Below, 5 shows as 双子座, and in the next test 1 shows as 水瓶座.
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(5, MmkvUtil.getInt("star_position"))
        assertTrue(select.isFinishing)

        // Even RESULT_CANCELED with no data makes the fragment re-read star_position and fetch
        // again. The text moves to 双子座, and the first period tab is checked again.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(idleUntil { text(R.id.star_sign_content).startsWith("双子座今日") })
        assertEquals("双子座", text(R.id.star_sign_name))
        assertTrue(fragment.requireView().requireViewById<RadioButton>(R.id.constellation_radio_one).isChecked)
    }

    @Test
    fun answerOtherThanOkKeepsShownFortune() {
        val request = openStarSetting()
        MmkvUtil.set("star_position", 1)
        // failNext makes the next astro/fortune call fail. The sign name still updates from MMKV
        // at once, but the fortune text for 白羊座 stays.
        server!!.failNext("astro/fortune")
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals("水瓶座", text(R.id.star_sign_name))
        // Uses a fixed 100 idle rounds rather than idleUntil, because the expected result is that
        // nothing changes, and no condition could signal that.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(text(R.id.star_sign_content).startsWith("白羊座今日"))
    }
}
