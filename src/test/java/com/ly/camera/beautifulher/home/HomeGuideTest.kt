/*
 * Walks the guide screens by hand, building each next activity from the intent the previous one
 * started. The first test follows NewGuidePageActivity through both mask guides to the VIP
 * confirmation for a user who is not a VIP. The second steps through GuidePageActivity's three
 * dots and checks that the third tap hands over to MainActivity.
 */
package com.ly.camera.beautifulher.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.login.user.UserCache
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.guide.GuidePageActivity
import com.ly.camera.beautifulher.ui.guide.MaskGuidePageActivity
import com.ly.camera.beautifulher.ui.guide.MaskGuidePageTwoActivity
import com.ly.camera.beautifulher.ui.guide.NewGuidePageActivity
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeGuideTest {
    @Before
    fun noUser() {
        // UserCache.getInstance() is shared by the whole process, so clearing the token gives each
        // test a start with no user.
        UserCache.getInstance().tokenBean = null
    }

    @Test
    fun firstLaunchGuideLeadsANonVipUserToTheVipScreen() {
        val guide = Robolectric.buildActivity(NewGuidePageActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.btn_guide_next).performClick()
        val next = shadowOf(guide).nextStartedActivity
        assertEquals(MaskGuidePageActivity::class.java.name, next.component!!.className)
        assertTrue(guide.isFinishing)

        val mask = Robolectric.buildActivity(MaskGuidePageActivity::class.java, next).setup().get()
        // The picture list in the first mask guide holds 53 entries.
        assertEquals(53, mask.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_home_choose_picture).adapter!!.itemCount)
        mask.findViewById<View>(R.id.fl_guide_mask_one).performClick()
        // The first mask tap reveals the second mask, and tapping the second mask starts the next
        // guide.
        assertEquals(View.VISIBLE, mask.findViewById<View>(R.id.fl_guide_mask_two).visibility)
        mask.findViewById<View>(R.id.fl_guide_mask_two).performClick()
        val two = shadowOf(mask).nextStartedActivity
        assertEquals(MaskGuidePageTwoActivity::class.java.name, two.component!!.className)

        // A token with isVip 0 is set only now, just before the last guide screen reads it.
        UserCache.getInstance().tokenBean = TokenBean().apply { isVip = 0 }
        val last = Robolectric.buildActivity(MaskGuidePageTwoActivity::class.java, two).setup().get()
        last.findViewById<View>(R.id.lottie_functional_display).performClick()
        // Tapping the animation sends a user who is not a VIP to MTVipOpenConfirmActivity.
        assertEquals(MTVipOpenConfirmActivity::class.java.name, shadowOf(last).nextStartedActivity.component!!.className)
    }

    @Test
    fun threeStepGuideLightsEachDotAndLeavesAtStepThree() {
        val guide = Robolectric.buildActivity(GuidePageActivity::class.java).setup().get()
        val dots = guide.findViewById<LinearLayout>(R.id.point_ly)
        val next = guide.findViewById<View>(R.id.btn_guide_next)
        assertEquals(3, dots.childCount)
        next.performClick()
        // After one tap the second dot uses rb_on and the first falls back to rb_off.
        // createdFromResId shows which drawable each ImageView received.
        assertEquals(R.drawable.rb_on, shadowOf((dots.getChildAt(1) as ImageView).drawable).createdFromResId)
        assertEquals(R.drawable.rb_off, shadowOf((dots.getChildAt(0) as ImageView).drawable).createdFromResId)
        next.performClick()
        // The second tap stays on the guide. Only the third tap finishes it and starts
        // MainActivity.
        assertTrue(!guide.isFinishing)
        next.performClick()
        assertTrue(guide.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }
}
