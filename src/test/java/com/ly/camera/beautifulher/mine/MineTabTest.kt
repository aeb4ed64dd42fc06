/*
 * Opens MainActivity and waits until UserCache holds a user from the server. It then switches to
 * the fourth tab and waits for the service grid to fill. From there it checks the header, where
 * each tile leads, the version check and the VIP trial. Tiles are found by the text of their
 * tv_name among the RecyclerView's current children, so a tile that is not laid out counts as
 * missing. One lazy controller per test lets the trial test pause and resume the same activity
 * that mineTab() set up.
 */
package com.ly.camera.beautifulher.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.user.UserCache
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.BindAccountTipDialog
import com.ly.camera.beautifulher.dialogutils.MTNewVersionDialog
import com.ly.camera.beautifulher.dialogutils.VipTrySuccessDialog
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.login.MTLoginPhoneActivity
import com.ly.camera.beautifulher.ui.mine.AboutUsMTBaseActivity
import com.ly.camera.beautifulher.ui.mine.OnlineServiceActivity
import com.ly.camera.beautifulher.ui.mine.PrivacyActivity
import com.ly.camera.beautifulher.ui.webview.MTWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The mine tab inside MainActivity, with the user from the stand-in server.
@RunWith(RobolectricTestRunner::class)
class MineTabTest : AppTest() {

    /**
     * Lazy, so each test instance builds a single controller; setup() and any later pause or
     * resume all act on it.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java) }

    private fun mineTab(): MainActivity {
        val main = controller.setup().get()
        assertTrue(idleUntil { UserCache.getInstance().tokenBean != null })
        main.findViewById<View>(R.id.ll_four).performClick()
        // Before the list is inflated, findViewById returns null, so a missing list counts as zero
        // children and the poll keeps going.
        assertTrue(idleUntil { main.findViewById<RecyclerView?>(R.id.rv_service)?.childCount ?: 0 > 0 })
        return main
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * Walks the laid-out children and compares each tv_name text with name. Returns null when no
     * child shows that name.
     */
    private fun tile(main: MainActivity, name: String): View? {
        val list = main.findViewById<RecyclerView>(R.id.rv_service)
        return (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == name }
    }

    /**
     * Clicks the named tile and returns the intent it started; fails if the tile is missing or
     * nothing was started.
     */
    private fun opens(main: MainActivity, name: String) = nextActivity(main.also { tile(it, name)!!.performClick() })!!

    @Test
    fun headerAndTilesFollowTheUser() {
        val main = mineTab()
        assertEquals("点击头像登录", text(main, R.id.tv_username))
        assertEquals("开通VIP", text(main, R.id.btn_new_open))
        main.findViewById<View>(R.id.iv_avatar).performClick()
        val login = nextActivity(main)!!
        assertEquals(MTLoginPhoneActivity::class.java.name, login.component!!.className)
        // The default of 0 means a missing fromTag extra fails the check instead of matching.
        assertEquals(1, login.getIntExtra("fromTag", 0))
        assertEquals(OnlineServiceActivity::class.java.name, opens(main, "联系客服").component!!.className)
        assertEquals(PrivacyActivity::class.java.name, opens(main, "协议政策").component!!.className)
        assertEquals(AboutUsMTBaseActivity::class.java.name, opens(main, "关于我们").component!!.className)
        val web = opens(main, "第三方SDK")
        assertEquals(MTWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("sdk_list_agreement", web.getStringExtra("key"))
    }

    @Test
    fun versionCheckShowsDialogWhenNewerElseLatestToast() {
        val main = mineTab()
        tile(main, "版本升级")!!.performClick()
        // The first check receives the server's normal update response, which shows
        // MTNewVersionDialog.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is MTNewVersionDialog })
        ShadowDialog.getLatestDialog().dismiss()
        // failNext makes only the next update request fail, and the app then reports that it is on
        // the latest version.
        server!!.failNext("api/config/update")
        tile(main, "版本升级")!!.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "您已是最新版本" })
    }

    @Test
    fun trialIsGrantedOnceThenItsTileIsGoneAndItsEndShowsTheExpiredLook() {
        val main = mineTab()
        tile(main, "会员试用")!!.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is VipTrySuccessDialog })
        // Confirming the trial success dialog leads to a bind-account prompt, and the trial tile
        // then disappears from the grid.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_open_sure).performClick()
        assertTrue(idleUntil { tile(main, "会员试用") == null && ShadowDialog.getLatestDialog() is BindAccountTipDialog })
        assertEquals("去续费", text(main, R.id.btn_new_open))
        // The expiry label shows the first ten characters of the user's vipEndTime.
        assertEquals(UserCache.getInstance().tokenBean.vipEndTime.substring(0, 10), text(main, R.id.tv_vip_expire))

        // The server expires VIP for this token, but the screen only shows it after pause and
        // resume refresh the user.
        server!!.expireVip(UserCache.getInstance().tokenBean.token)
        controller.pause().resume()
        assertTrue(idleUntil { main.findViewById<View>(R.id.btn_new_open).visibility == View.GONE })
        // After expiry the user's isVip reads 3: the open button is gone, the VIP tag is shown and
        // the expiry row is hidden.
        assertEquals(3, UserCache.getInstance().tokenBean.isVip)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_vip_tag).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ly_vip_expire).visibility)
        main.findViewById<View>(R.id.ll_one).performClick()
        // Back on the home tab, the top banner now holds three items.
        assertTrue(idleUntil { main.findViewById<com.youth.banner.Banner<*, *>>(R.id.banner_home_top).adapter.realCount == 3 })
    }
}
