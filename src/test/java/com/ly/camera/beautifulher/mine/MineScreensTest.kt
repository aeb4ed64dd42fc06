/*
 * Starts several screens from the mine area directly and checks what each one shows or opens.
 * These are the customer-service popup with its call row and feedback upload, the notification row
 * in permission settings, the about page, and the manage-space activity named in the manifest.
 * Starts are read from each activity's queue through nextActivity. What reached the server is read
 * from server's feedback list.
 */
package com.ly.camera.beautifulher.mine

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.home.ManageSpaceMTBaseActivity
import com.ly.camera.beautifulher.ui.mine.AboutUsMTBaseActivity
import com.ly.camera.beautifulher.ui.mine.FeedbackMTBaseVMActivity
import com.ly.camera.beautifulher.ui.mine.OnlineServiceActivity
import com.ly.camera.beautifulher.ui.mine.PermissSettingActivity
import com.talrevo.base.ydeve.ASActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Customer service, permission settings, about us and manage space, each started as the app starts it.
@RunWith(RobolectricTestRunner::class)
class MineScreensTest : AppTest() {

    @Test
    fun customerServiceCallsTheHotlineAndSendsFeedbackToTheServer() {
        val service = Robolectric.buildActivity(OnlineServiceActivity::class.java).setup().get()
        // The report button shows a PopupWindow and dims the activity window to alpha 0.4 behind
        // it.
        service.findViewById<View>(R.id.tv_report).performClick()
        val app = RuntimeEnvironment.getApplication()
        val report = shadowOf(app).latestPopupWindow
        assertTrue(report.isShowing)
        assertEquals(0.4f, service.window.attributes.alpha)
        // the hotline: CALL_PHONE is declared, so a device can grant it
        assertTrue(Manifest.permission.CALL_PHONE in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // With CALL_PHONE granted, the call row starts an ACTION_CALL intent.
        report.contentView.findViewById<View>(R.id.rl_call).performClick()
        assertEquals(Intent.ACTION_CALL, nextActivity(service)!!.action)

        service.findViewById<View>(R.id.tv_feedback).performClick()
        val intent = nextActivity(service)!!
        assertEquals(FeedbackMTBaseVMActivity::class.java.name, intent.component!!.className)
        val feedback = Robolectric.buildActivity(FeedbackMTBaseVMActivity::class.java, intent).setup().get()
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        // Waits for any toast at all; the empty-content check puts one up after the submit click.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.et_content).setText("保存照片太慢")
        // Two seconds pass on the clock between the first and the second submit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(idleUntil { feedback.isFinishing })
        // server is nullable, hence the !!; the first entry in the feedback list holds the
        // submitted content.
        assertEquals("保存照片太慢", server!!.feedback()[0]["content"])
    }

    @Test
    fun notificationRowFollowsTheSettingAndOpensSettingsThenGuide() {
        val controller = Robolectric.buildActivity(PermissSettingActivity::class.java).setup()
        val screen = controller.get()
        // Robolectric leaves notifications enabled by default, so the row starts in its repaired
        // state.
        assertEquals("3", screen.findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals("已修复", screen.findViewById<TextView>(R.id.tv_safe_nit).text.toString())
        shadowOf(screen.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The screen reads the setting again only on resume, so the change becomes visible after
        // pause and resume.
        controller.pause().resume()
        assertEquals("去修复", screen.findViewById<TextView>(R.id.tv_safe_nit).text.toString())
        screen.findViewById<View>(R.id.pro_safe_notifa).performClick()
        // One click queues two starts, read in order: first the app's notification settings, then
        // ASActivity.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextActivity(screen)!!.action)
        assertEquals(ASActivity::class.java.name, nextActivity(screen)!!.component!!.className)
    }

    @Test
    fun aboutShowsVersionAndManageSpaceOpensFromManifest() {
        val about = Robolectric.buildActivity(AboutUsMTBaseActivity::class.java).setup().get()
        assertEquals("当前版本V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        about.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(about.isFinishing)
        val app = RuntimeEnvironment.getApplication()
        // manageSpaceActivityName comes from the application entry in the manifest; the system
        // opens that activity from the app's storage settings.
        val manage = app.packageManager.getApplicationInfo(app.packageName, 0).manageSpaceActivityName
        assertEquals(ManageSpaceMTBaseActivity::class.java.name, manage)
        // Even when built without an intent, the manage-space screen sets up and stays open.
        assertTrue(!Robolectric.buildActivity(ManageSpaceMTBaseActivity::class.java).setup().get().isFinishing)
    }
}
