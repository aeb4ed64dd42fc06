package com.ly.camera.beautifulher.sdk

import android.os.Looper
import app.config.settings.bean.AppSettings
import com.google.gson.Gson
import com.ly.camera.beautifulher.util.DeviceUtils
import com.talrevo.base.YSky
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yuts.YMmkvUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.util.UUID

// J17: what the SDK starts after consent (YSky.reqYFirstSerConfig, as the splash calls it), against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class SdkReportsTest {
    private val server = StandInServer.start()
    private val calls = mutableListOf<String>()
    private val callBack = object : YOkCallBack() {
        override fun success() { calls.add("success") }
        override fun error() { calls.add("error") }
        override fun finish() { calls.add("finish") }
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun fingerprintIsStoredAndReported() {
        YMmkvUtils.set("app_source", "mtxjC")
        YSky.reqYFirstSerConfig(callBack, true)
        idleUntil { "log/report" in server.reports() }
        // The server answers the UUID of the body it got, so this checks the values sent too.
        val body = Gson().toJson(mapOf("appSource" to "mtxjC", "did" to DeviceUtils.getUniqueDeviceId()))
        assertEquals(UUID.nameUUIDFromBytes(body.toByteArray()).toString(), AppSettings.getInstance().fingerprint)
        assertEquals(listOf("success", "finish"), calls)
    }

    @Test
    fun failedFingerprintKeepsTheStoredOne() {
        YMmkvUtils.set("fingerprint", "earlier")
        server.failNext("device/fingerprint")
        YSky.reqYFirstSerConfig(callBack, true)
        idleUntil { "finish" in calls }
        assertEquals(listOf("error", "finish"), calls)
        assertEquals("earlier", AppSettings.getInstance().fingerprint)
    }
}
