/*
 * Runs the phone and WeChat login screens against a StandInServer and reads the SMS codes that
 * server records. Every activity opened through open() is added to controllers, so stop() can tear
 * it down before the server stops and Koin is cleared; that lets the next test start a fresh Koin
 * context. tap() moves the clock forward one second before each click and idles the main looper
 * after it. idleUntil polls in wall-clock time, because server replies arrive on other threads.
 * bindPhone() ends by clearing controllers, so a second sign-in within one test starts with an
 * empty list.
 */
package com.ly.camera.beautifulher.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.ui.login.MTLoginBindPhoneActivity
import com.ly.camera.beautifulher.ui.login.MTLoginPhoneActivity
import com.ly.camera.beautifulher.ui.login.MTSMSActivity
import com.ly.camera.beautifulher.ui.login.MTWechartLogin
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.view.sms.VerifyCodeView
import com.ly.camera.beautifulher.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.time.Duration

// Phone login, and WeChat login with phone binding, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * JUnit creates a new instance for every test method, so each test starts its own server here.
     */
    private val server = StandInServer.start()
    private val controllers = mutableListOf<ActivityController<*>>()
    private val phone = "13912345678"

    @After
    fun stop() {
        // Each activity goes through pause, stop and destroy while the server is still running.
        controllers.forEach { it.pause().stop().destroy() }
        server.stop()
        stopKoin()
    }

    /**
     * Checks done every 10 ms of real time and idles the main looper between checks so that posted
     * replies are delivered; after 10 s it fails with "timed out".
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * setup() brings the activity up to resumed, and the controller is recorded so that stop() or
     * bindPhone() can tear it down.
     */
    private fun <T : Activity> open(controller: ActivityController<T>): T =
        controller.setup().also { controllers.add(controller) }.get()

    private fun tap(activity: Activity, id: Int) {
        // Consecutive taps therefore land at least a second apart on the clock, however fast the
        // test itself runs.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the token straight from the spUtils preferences; a missing token reads as an empty
     * string.
     */
    private fun token() = RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).getString("access_token", "")

    /**
     * Reads the application-wide start queue, so it sees starts made by any activity. Each call
     * removes one entry and returns null when the queue is empty.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun phoneLoginChecksInputsAndSignsInWithTheSentCode() {
        val login = open(Robolectric.buildActivity(MTLoginPhoneActivity::class.java))
        val tokens = mutableListOf<TokenBean?>()
        // observeForever needs no lifecycle owner. Every emission is recorded in order, including
        // the null that follows a rejected code.
        login.mViewModel.loginTokenLiveData.observeForever { tokens.add(it) }
        // Seven digits is too short, so the local check refuses the SMS request with a toast.
        login.findViewById<EditText>(R.id.et_phone).setText("1391234")
        tap(login, R.id.tv_get_sms)
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())

        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        tap(login, R.id.tv_get_sms)
        idleUntil { server.smsCode(phone) != null }
        // The send button's text has switched to the countdown, read here at 59 seconds.
        assertEquals("重新获取（59s）", login.findViewById<TextView>(R.id.tv_get_sms).text.toString())
        val code = server.smsCode(phone)!!

        tap(login, R.id.iv_select_agree)
        // A two-character code fails the local check and produces its own toast.
        login.findViewById<EditText>(R.id.et_sms).setText("12")
        tap(login, R.id.tv_btn)
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())

        // Chooses a wrong code of the right length: whichever of 0000 and 1111 is not the code
        // that was sent. The server rejects it, the live data emits null, and the screen stays
        // open.
        login.findViewById<EditText>(R.id.et_sms).setText(if (code == "0000") "1111" else "0000")
        tap(login, R.id.tv_btn)
        idleUntil { tokens.size == 1 }
        assertNull(tokens[0])
        assertFalse(login.isFinishing)

        // The real code brings the second emission, tokens[1], after the null; the stored token
        // must equal it.
        login.findViewById<EditText>(R.id.et_sms).setText(code)
        tap(login, R.id.tv_btn)
        idleUntil { login.isFinishing }
        assertEquals(tokens[1]!!.token, token())
        assertFalse(MmkvUtil.getBoolean("isShowLogin", true))
    }

    /** Taps the WeChat button of [activity]; the WeChat stand-in answers through WXEntryActivity. */
    private fun wechatSignIn(activity: Activity, button: Int) {
        tap(activity, button)
        // nextStarted() takes the intent the WeChat button queued and hands it to WXEntryActivity.
        // This also empties the queue before bindPhone() starts waiting on it.
        open(Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted()))
    }

    /** Binds [phone] on the binding screen the app opened, with the code the server sent; the bind screen closes. */
    private fun bindPhone() {
        var started: Intent? = null
        // Each poll removes whatever it reads from the queue, so the intent is kept in started as
        // soon as the binding screen has been queued.
        idleUntil { started = nextStarted(); started != null }
        val bind = open(Robolectric.buildActivity(MTLoginBindPhoneActivity::class.java, started))
        bind.findViewById<EditText>(R.id.et_phone).setText(phone)
        tap(bind, R.id.tv_btn)
        // Tapping the bind button queues the SMS screen. The code is then polled because it is
        // sent over the network.
        val sms = open(Robolectric.buildActivity(MTSMSActivity::class.java, nextStarted()))
        idleUntil { server.smsCode(phone) != null }
        // Filling the code view is enough to submit it; no button is tapped.
        sms.findViewById<VerifyCodeView>(R.id.et_sms).setText(server.smsCode(phone))
        idleUntil { sms.isFinishing }
        assertTrue(bind.isFinishing)
        assertFalse(token().isNullOrEmpty())
        // Tears down the activities this flow opened and forgets them, so stop() later only sees
        // activities opened afterwards.
        controllers.forEach { it.pause().stop().destroy() }
        controllers.clear()
    }

    @Test
    fun aBindThatCannotReachTheServerSaysSo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MTSMSActivity::class.java).putExtra("phone", phone)
        val sms = open(Robolectric.buildActivity(MTSMSActivity::class.java, intent))
        idleUntil { server.smsCode(phone) != null }
        // Switches the app to a closed loopback port only after the code has been sent, so the
        // verification request that follows is the one that fails.
        System.setProperty(StandInServer.HOST_PROPERTY, "http://127.0.0.1:1/")
        sms.findViewById<VerifyCodeView>(R.id.et_sms).setText(server.smsCode(phone))
        idleUntil { ShadowToast.getTextOfLatestToast() == "网络请求错误，请检查网络状态" }
        // A failed bind leaves the SMS screen open.
        assertFalse(sms.isFinishing)
    }

    @Test
    fun wechatAuthBindsThePhoneOnceThenSignsInDirectly() {
        val wx = open(Robolectric.buildActivity(MTWechartLogin::class.java))
        wechatSignIn(wx, R.id.rl_wxlogin)
        // The first sign-in closes the WeChat screen, and since no phone is bound yet, the app
        // goes on to binding.
        idleUntil { wx.isFinishing }
        bindPhone()
        val token = token()

        val again = open(Robolectric.buildActivity(MTWechartLogin::class.java))
        wechatSignIn(again, R.id.rl_wxlogin)
        idleUntil { again.isFinishing }
        // The second sign-in has the phone already bound, so nothing new is queued and the stored
        // token stays the same.
        assertNull(nextStarted())
        assertEquals(token, token())
    }

    @Test
    fun wechatFromThePhoneLoginScreenBindsThePhoneThenSignsInAtOnce() {
        // Both launches in this test reuse the same intent with its fromTag extra.
        val fromLogin = Intent(RuntimeEnvironment.getApplication(), MTLoginPhoneActivity::class.java).putExtra("fromTag", 5)
        val login = open(Robolectric.buildActivity(MTLoginPhoneActivity::class.java, fromLogin))
        tap(login, R.id.iv_select_agree)
        wechatSignIn(login, R.id.iv_login_weixin)
        bindPhone()
        // Binding also closes the login screen that started the WeChat sign-in.
        assertTrue(login.isFinishing)
        assertFalse(MmkvUtil.getBoolean("isShowLogin", true))
        val token = token()

        val again = open(Robolectric.buildActivity(MTLoginPhoneActivity::class.java, fromLogin))
        tap(again, R.id.iv_select_agree)
        wechatSignIn(again, R.id.iv_login_weixin)
        idleUntil { again.isFinishing }
        assertNull(nextStarted())
        assertEquals(token, token())
    }
}
