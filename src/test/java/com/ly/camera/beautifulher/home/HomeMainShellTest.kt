/*
 * Drives MainActivity's bottom bar in Robolectric. It first waits for the resume-time user refresh
 * to store an access token. It then switches from the first tab to the third and back, checking
 * selection state, text colours and which fragment is shown or hidden. Finally it taps the centre
 * button and presses back twice. After each tab click the main looper is idled, so posted work has
 * run before the fragment state is read.
 */
package com.ly.camera.beautifulher.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.camera.HomeCameraActivity
import com.ly.camera.beautifulher.ui.diary.DiaryFragment
import com.ly.camera.beautifulher.ui.home.HomeFragment
import com.ly.camera.beautifulher.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeMainShellTest : AppTest() {
    @Test
    fun tabsSwitchWithTheirLookTheCentreOpensTheCameraAndBackTwiceCloses() {
        // setup() runs create, start, post-create, resume and visible, so the resume-time refresh
        // is already under way when the next line starts polling.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the user refresh on resume stores the token the server hands out
        assertTrue(idleUntil { !SPUtils.getInstance().getString("access_token").isNullOrEmpty() })

        main.findViewById<View>(R.id.ll_three).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<View>(R.id.ll_three).isSelected)
        assertFalse(main.findViewById<View>(R.id.ll_one).isSelected)
        // Both tab labels are checked: the selected tab takes tab_txt_selected, and the first tab
        // must have gone back to skytext_selctor, which catches a tab that was never reset.
        assertEquals(main.getColor(R.color.tab_txt_selected), main.findViewById<TextView>(R.id.tv_three).currentTextColor)
        assertEquals(main.getColor(R.color.skytext_selctor), main.findViewById<TextView>(R.id.tv_one).currentTextColor)
        val fragments = main.supportFragmentManager.fragments
        // single throws on zero or two matches, so this also checks there is exactly one
        // DiaryFragment and one HomeFragment after the switch.
        assertTrue(fragments.single { it is DiaryFragment }.isVisible)
        assertTrue(fragments.single { it is HomeFragment }.isHidden)

        main.findViewById<View>(R.id.ll_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.single { it is DiaryFragment }.isHidden)
        assertTrue(main.supportFragmentManager.fragments.single { it is HomeFragment }.isVisible)

        // The camera opens as its own activity rather than as a tab, so it is read from the
        // started-activity queue and no idle is needed.
        main.findViewById<View>(R.id.ll_center).performClick()
        assertEquals(HomeCameraActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // No clock time passes between the two presses; the first press leaves the activity open
        // and only the second one finishes it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
