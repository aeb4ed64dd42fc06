package com.ly.camera.beautifulher.sdk

import android.os.Looper
import android.view.View
import app.config.settings.bean.AppSettings
import com.google.gson.Gson
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.splash.SplashActivityZs
import com.ly.camera.beautifulher.util.DeviceUtils
import com.talrevo.base.YSky
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yuts.YMmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

// What the SDK starts once the user agrees (YSky.reqYFirstSerConfig), against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class SdkReportsTest : AppTest() {

    /** Waits in wall time (the first network calls are slow under load), running the main looper. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun afterConsentTheFingerprintIsStoredAndReported() {
        Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        waitFor { "log/report" in server!!.reports() }
        // The server answers the UUID of the body it got, so this checks the values sent too.
        val body = Gson().toJson(mapOf("appSource" to "", "did" to DeviceUtils.getUniqueDeviceId()))
        assertEquals(UUID.nameUUIDFromBytes(body.toByteArray()).toString(), AppSettings.getInstance().fingerprint)
    }

    @Test
    fun failedFingerprintKeepsTheStoredOne() {
        val calls = mutableListOf<String>()
        YMmkvUtils.set("fingerprint", "earlier")
        server!!.failNext("device/fingerprint")
        YSky.reqYFirstSerConfig(object : YOkCallBack() {
            override fun success() { calls.add("success") }
            override fun error() { calls.add("error") }
            override fun finish() { calls.add("finish") }
        }, true)
        waitFor { "finish" in calls }
        assertEquals(listOf("error", "finish"), calls)
        assertEquals("earlier", AppSettings.getInstance().fingerprint)
    }
}
