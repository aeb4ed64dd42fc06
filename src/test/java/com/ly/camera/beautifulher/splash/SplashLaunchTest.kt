package com.ly.camera.beautifulher.splash

import android.os.Looper
import android.widget.TextView
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.NetworkReloadDialog
import com.ly.camera.beautifulher.ui.guide.NewGuidePageActivity
import com.ly.camera.beautifulher.ui.splash.SplashActivityZs
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.SPUtils
import stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashLaunchTest : AppTest() {

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<TextView>(id).performClick()
    }

    @Test
    fun firstLaunchAgreeStoresConsentAndOpensTheGuide() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        click(R.id.tv_agree)
        assertTrue(SPUtils.getInstance("app_config").getBoolean("agreement_status", false))
        assertEquals(NewGuidePageActivity::class.java.name, nextActivity(splash)?.component?.className)
        assertFalse(SPUtils.getInstance("app_config").getBoolean("is_first_app", true))
        assertTrue(MmkvUtil.getString("privacy_agreement")!!.startsWith("http"))
        assertFalse(MmkvUtil.getString("ak").isNullOrEmpty())
    }

    @Test
    fun declineClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        click(R.id.tv_disagree)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchSendsANonVipUserToTheVipScreen() {
        SPUtils.getInstance("app_config").put("agreement_status", true)
        SPUtils.getInstance("app_config").put("is_first_app", false)
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        assertEquals(MTVipOpenConfirmActivity::class.java.name, nextActivity(splash)?.component?.className)
    }

    @Test
    fun aSplashDestroyedWhileItsTokenIsAskedOpensNothing() {
        SPUtils.getInstance("app_config").put("agreement_status", true)
        val controller = Robolectric.buildActivity(SplashActivityZs::class.java)
        // the server answers only after the screen is gone
        synchronized(server!!) { controller.setup().pause().stop().destroy() }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun failedTokenRequestOffersReloadWhichAsksAgain() {
        SPUtils.getInstance("app_config").put("agreement_status", true)
        server!!.stop()
        System.setProperty(StandInServer.HOST_PROPERTY, "http://127.0.0.1:1/")
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is NetworkReloadDialog })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        server = StandInServer.start()
        click(R.id.tv_reload)
        assertEquals(NewGuidePageActivity::class.java.name, nextActivity(splash)?.component?.className)
    }
}
