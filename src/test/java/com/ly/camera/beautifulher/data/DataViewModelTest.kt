/*
 * Takes each view model from the Koin container the Application started and runs its calls against
 * StandInServer. The tests check both the LiveData a screen would observe and what the server
 * recorded: SMS codes, orders and feedback. failNext injects failures to check that the error path
 * posts null, posts nothing, or shows a toast. await adds a 60-second wall-clock limit on top of
 * idleUntil.
 */
package com.ly.camera.beautifulher.data

import app.camera.update.coroutine.fetchFeedback
import app.camera.update.coroutine.getMainUpdate
import app.login.user.UserCache
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.bean.MTFeedback
import com.ly.camera.beautifulher.bean.MTUpdateRequest
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.model.FeedbackViewModelMT
import com.ly.camera.beautifulher.model.HsAiViewModelMT
import com.ly.camera.beautifulher.model.MainViewModelMT
import com.ly.camera.beautifulher.model.SplashViewModelMT
import com.ly.camera.beautifulher.vm.CDLoginViewModelMT
import com.ly.camera.beautifulher.vm.VipViewModelMT
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// Each view model from the running app's Koin, through the data source, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class DataViewModelTest : AppTest() {
    private val phone = "13912345678"
    /**
     * Headers for the login calls. The deviceId matches the reqimei that token() sends.
     */
    private val headers = mutableMapOf<String, Any>("reqAppSource" to "mtxjC", "deviceId" to "dev-data")

    // The first calls load OkHttp and Retrofit in the sandbox: on a busy machine that outlasts one idleUntil.
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        // Calls idleUntil again, each call lasting up to about 9 s of real time, until done holds
        // or 60 s of wall time pass. It then asserts once, so a timeout fails the test.
        while (!idleUntil(done) && System.currentTimeMillis() < end) Thread.sleep(100)
        assertTrue(done())
    }

    /**
     * Resolves T from the global Koin. The reified type selects the definition.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun token(): TokenBean = runBlocking {
        // Fetches a fresh token straight from the API, without any view model, to read the
        // account's current isVip.
        MTRetrofitClient(NEW_URL).service.getToken(mapOf("appSource" to "mtxjC", "reqimei" to "dev-data")).data
    }

    @Test
    fun smsAndPhoneLogin() {
        val vm = koin<CDLoginViewModelMT>()
        val tokens = mutableListOf<TokenBean?>()
        vm.loginTokenLiveData.observeForever { tokens.add(it) }
        vm.getSMS(headers, phone, "login")
        await { server!!.smsCode(phone) != null }
        val code = server!!.smsCode(phone)!!
        // Sends a code that must differ from the real one: 1111 if the server's code is 0000,
        // otherwise 0000.
        vm.login(headers, phone, if (code == "0000") "1111" else "0000")
        await { tokens.size == 1 }
        // A wrong code posts null to loginTokenLiveData instead of posting nothing, so the first
        // entry in the list is null.
        assertNull(tokens[0])
        vm.login(headers, phone, code)
        await { tokens.size == 2 }
        assertEquals(phone, tokens[1]!!.phone)
        assertEquals(1, tokens[1]!!.loginStatus)
    }

    @Test
    fun wechatAuth() {
        val vm = koin<CDLoginViewModelMT>()
        // The server answers this code with wxOpenid openid7 and an empty token. A bad code then
        // resets tokenLiveData to null.
        vm.wechatLogin(headers, "wxcode-openid7-1")
        await { vm.tokenLiveData.value != null }
        assertEquals("openid7", vm.tokenLiveData.value!!.wxOpenid)
        assertEquals("", vm.tokenLiveData.value!!.token)
        vm.wechatLogin(headers, "bad-code")
        await { vm.tokenLiveData.value == null }
    }

    @Test
    fun vipPricesBarrageAndOrders() {
        UserCache.getInstance().tokenBean = token()
        val vm = koin<VipViewModelMT>()
        server!!.failNext("api/pay/config")
        // getPayConfig returns its Job. This lets the test wait for the failing call to finish
        // before checking that no config was posted.
        val failed = vm.getPayConfig(emptyMap())
        await { failed.isCompleted }
        assertNull(vm.payConfigLiveData.value)
        vm.getPayConfig(emptyMap())
        vm.getBarrage(emptyMap())
        await { vm.payConfigLiveData.value != null && vm.barrageLiveData.value != null }
        assertEquals(4, vm.payConfigLiveData.value!!.priceList!!.size)
        assertTrue(vm.barrageLiveData.value!!.data!!.isNotEmpty())

        // Only aliPay sends a priceId. The server then records exactly one order, whose number is
        // the one handed to the client.
        vm.aliPay(mapOf("priceId" to 3))
        await { vm.aliPayLiveData.value != null }
        assertEquals(listOf(vm.aliPayLiveData.value!!.orderNo), server!!.orders())
        vm.wechatPay(emptyMap())
        await { vm.orderLiveData.value != null }
        // Without a priceId, wechatPay yields a message asking the user to choose a plan instead
        // of creating an order.
        assertTrue(vm.orderLiveData.value!!.contains("请选择会员套餐"))
        // The order stays unpaid until the test pays it.
        assertEquals(0, token().isVip)
        // Marking the recorded order paid changes isVip, which a new token fetch shows.
        server!!.markPaid(server!!.orders()[0])
        assertEquals(1, token().isVip)
    }

    @Test
    fun feedbackAndUpdate() {
        val feedback = koin<FeedbackViewModelMT>()
        // Empty content completes with feedbackMessage still null. That feedback()[0] holds the
        // later message shows the empty one was not recorded.
        feedback.launchUI { feedback.fetchFeedback(MTFeedback("mtxjC", "", phone)) }.let { await { it.isCompleted } }
        assertNull(feedback.feedbackMessage.value)
        feedback.launchUI { feedback.fetchFeedback(MTFeedback("mtxjC", "很好用", phone)) }
        await { feedback.feedbackMessage.value != null }
        assertEquals("很好用", server!!.feedback()[0]["content"])

        val main = koin<MainViewModelMT>()
        val request = MTUpdateRequest().apply { configKey = "version_message_info" }
        main.launchUI { main.getMainUpdate(request) }
        await { main.updateInfo.value != null }
        assertEquals(1, main.updateInfo.value!!.status)
        server!!.failNext("api/config/update")
        // A failed update check is reported to the user as already being on the newest version.
        main.launchUI { main.getMainUpdate(request) }.let { await { it.isCompleted } }
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
        // These two view models are only checked to resolve from Koin.
        assertNotNull(koin<SplashViewModelMT>())
        assertNotNull(koin<HsAiViewModelMT>())
    }
}
