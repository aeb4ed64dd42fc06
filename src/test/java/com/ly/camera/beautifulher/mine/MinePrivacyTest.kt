/*
 * Checks the privacy screen's account actions: logging out, deleting the account in two steps, and
 * withdrawing consent. signedIn() fetches a token through MTRetrofitClient and marks the bean
 * loginStatus 1. It stores the bean in UserCache and the token under access_token before building
 * PrivacyActivity, so the screen starts signed in. Every confirmation dialog used here has the
 * same tv_sure button, which sure() clicks.
 */
package com.ly.camera.beautifulher.mine

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import app.login.user.UserCache
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.NEW_URL
import com.ly.camera.beautifulher.dialogutils.DeleteDialog
import com.ly.camera.beautifulher.dialogutils.DeleteUserDialog
import com.ly.camera.beautifulher.ui.mine.PrivacyActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Agreements and account: log out, withdraw consent, delete the account, against the stand-in.
@RunWith(RobolectricTestRunner::class)
class MinePrivacyTest : AppTest() {

    private fun signedIn(): PrivacyActivity {
        val user = runBlocking {
            MTRetrofitClient(NEW_URL).service.getToken(mapOf("appSource" to "mtxjC", "reqimei" to "dev-mine")).data
        }
        // loginStatus is set on the bean before it is cached; logout is later expected to reset it
        // to 0.
        user.loginStatus = 1
        UserCache.getInstance().tokenBean = user
        SPUtils.getInstance().put("access_token", user.token)
        return Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
    }

    private fun sure(dialog: Dialog) = dialog.findViewById<View>(R.id.tv_sure).performClick()

    @Test
    fun logoutReplacesTokenAndAsksForLoginAgain() {
        val screen = signedIn()
        val old = SPUtils.getInstance().getString("access_token")
        // The exit row opens a confirmation dialog, and confirming it replaces the token and
        // finishes the screen with RESULT_OK.
        screen.findViewById<View>(R.id.tv_exit_login).performClick()
        sure(ShadowDialog.getLatestDialog())
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertNotEquals(old, SPUtils.getInstance().getString("access_token"))
        assertEquals(0, UserCache.getInstance().tokenBean.loginStatus)
        assertTrue(MmkvUtil.getBoolean("isShowLogin"))
    }

    @Test
    fun deletionAsksTwiceThenReplacesTheAccount() {
        val screen = signedIn()
        val old = SPUtils.getInstance().getString("access_token")
        // Deletion needs two confirmations: confirming the first DeleteDialog opens a second one
        // and does not delete yet.
        screen.findViewById<View>(R.id.rl_delete).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DeleteDialog)
        sure(ShadowDialog.getLatestDialog())
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second is DeleteDialog && second.isShowing)
        sure(second)
        assertTrue(idleUntil { screen.isFinishing })
        // Deletion finishes with 1000, which differs from the RESULT_OK (-1) that logout returns.
        assertEquals(1000, shadowOf(screen).resultCode)
        // The token is emptied, then buildCommonParams asks the server for a fresh one.
        assertTrue(idleUntil { SPUtils.getInstance().getString("access_token").let { it != "" && it != old } })
        // The new token must be the same in the preferences and in UserCache.
        assertEquals(SPUtils.getInstance().getString("access_token"), UserCache.getInstance().tokenBean.token)
    }

    @Test
    fun withdrawingConsentClosesAppAfterThreeSeconds() {
        val screen = signedIn()
        screen.findViewById<View>(R.id.rl_delete_user).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DeleteUserDialog)
        sure(ShadowDialog.getLatestDialog())
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // The exit is timed on the main looper: at 2900 ms the screen is still open, and after 200
        // ms more, 3100 ms in all, it has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertFalse(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(screen.isFinishing)
        // The default of true makes a flag that was never written fail; withdrawal must store
        // false under agreement_status in app_config.
        assertFalse(SPUtils.getInstance("app_config").getBoolean("agreement_status", true))
    }
}
