/*
 * Exercises the VIP purchase screen against StandInServer. It fetches a user token directly
 * through MTRetrofitClient, stores it where the app reads it, and then opens
 * MTVipOpenConfirmActivity. A hierarchy listener on the barrage view is installed after create and
 * before start, so the first items added are recorded. Payment is checked twice: first while
 * unpaid, which gives a toast and no VIP; then, after the server marks the last order paid, a
 * pause and resume brings the success dialog. The test owns its controller and destroys it itself
 * before @After stops the server.
 */
package com.ly.camera.beautifulher.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.login.user.UserCache
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.dialogutils.VipOpenSuccessDialog
import com.ly.camera.beautifulher.dialogutils.VipRetainDialog
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import com.ly.camera.beautifulher.util.DeviceUtils
import com.ly.camera.beautifulher.view.danmuSingle.DanmuView
import common.config.base.store.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.time.Duration

// The VIP screen against the stand-in server; billing stays unpaid unless the test pays.
@RunWith(RobolectricTestRunner::class)
class LoginVipTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    /**
     * Polls in real time but also advances the main looper by 50 ms of virtual time each round, so
     * posted delays and animations move forward while the test waits.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun pricesBarrageRetainUnpaidThenPaid() {
        // runBlocking waits for the suspending token call; its data is the user bean cached below.
        val user = runBlocking {
            MTRetrofitClient(NEW_URL).service.getToken(mapOf("appSource" to "mtxjC", "reqimei" to DeviceUtils.getUniqueDeviceId())).data
        }
        // The token goes into both UserCache and the spUtils preferences. commit() writes
        // synchronously, so the value is in place before the activity is created.
        UserCache.getInstance().tokenBean = user
        RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).edit().putString("access_token", user.token).commit()
        // Only create() runs at this point, so the listener can be attached before start and
        // resume begin adding barrage items.
        val controller = Robolectric.buildActivity(MTVipOpenConfirmActivity::class.java).create()
        val vip = controller.get()
        val shown = mutableListOf<View>()
        val ended = mutableListOf<View>()
        val danmu = vip.findViewById<DanmuView>(R.id.danmu_vip)
        danmu.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { shown.add(child) }
            override fun onChildViewRemoved(parent: View, child: View) { ended.add(child) }
        })
        controller.start().resume().visible()
        val prices = vip.findViewById<RecyclerView>(R.id.rv_vip_price)
        // The server returns four price rows. Clicking the second row selects the price with id 2
        // and leaves the other three flags false.
        idleUntil { prices.childCount == 4 }
        prices.getChildAt(1).performClick()
        assertEquals(2, vip.selectPrice!!.id)
        assertEquals(listOf(false, true, false, false), vip.priceAdapter.data.map { it.isSelect })

        // A negative translationX means an item has moved left of its starting place.
        idleUntil { shown.any { it.translationX < 0 } }
        // a finished item goes back to the queue and leaves the barrage running
        idleUntil { ended.isNotEmpty() }
        assertFalse(danmu.paused.get())

        // Pressing back while unpaid shows the retain dialog.
        vip.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is VipRetainDialog)
        ShadowDialog.getLatestDialog().dismiss()

        vip.findViewById<View>(R.id.tv_vip_open).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "支付未完成，会员未开通" }
        assertFalse(ConfigStore.isVip())

        // The most recent order is the one the open click above created.
        server.markPaid(server.orders().last())
        // Pausing and resuming makes the screen check the order again; now that it is paid, the
        // screen shows the success dialog and ConfigStore reports VIP.
        controller.pause().resume()
        idleUntil { ShadowDialog.getLatestDialog() is VipOpenSuccessDialog }
        assertTrue(ConfigStore.isVip())
        controller.pause().stop().destroy()
    }
}
