/*
 * Covers the home tab. The first test checks that MTBannerPageAdapter places its views in a
 * ViewPager. The second drives one long MainActivity scenario through a feature tile, a storage
 * permission that is refused, and picking a picture for nine-tile crop. HomeFakeMediaStore is
 * registered under MediaStore.AUTHORITY just before the picker starts, so the picker's image query
 * sees its single row. The steps must run in this order: the permission is refused first, so both
 * the system-prompt path and the settings-dialog path run, and it is granted only afterwards so
 * the picker can open.
 */
package com.ly.camera.beautifulher.home

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ly.camera.beautifulher.adapter.MTBannerPageAdapter
import com.ly.camera.beautifulher.AppTest
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTPermissionsTipDialog
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.camera.SelectPictureMTBaseVMActivity
import com.ly.camera.beautifulher.ui.crop.CropMTBaseActivity
import com.ly.camera.beautifulher.ui.huoshan.ac.FunctionalDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The device's picture store: one picture. */
class HomeFakeMediaStore : ContentProvider() {
    /**
     * Returning true reports the provider as loaded.
     */
    override fun onCreate() = true
    /**
     * Projection, selection, arguments and sort order are all ignored. Every query gets one DATA
     * column with one path, and that row becomes the picker's first grid item and later the crop
     * screen's imageUri.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf("/sdcard/DCIM/one.jpg")) }
    /**
     * Type lookups and writes are never exercised here: insert returns no URI, and delete and
     * update report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class HomeTabTest : AppTest() {
    @Test
    fun bannerPageAdapterPutsItsViewsInThePager() {
        // A bare Activity is enough, because the adapter only needs a context for the pager, and
        // the pages are plain TextViews.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pages = mutableListOf<View>(TextView(activity), TextView(activity))
        // The pager asks its adapter for pages only once it is attached and laid out, which is why
        // the looper is idled before the parents are read.
        activity.setContentView(ViewPager(activity).apply { adapter = MTBannerPageAdapter(pages) })
        shadowOf(Looper.getMainLooper()).idle()
        // With two pages and ViewPager's default offscreen limit of one, both pages are
        // instantiated, so every page must have the pager as its parent.
        assertTrue(pages.all { it.parent is ViewPager })
    }

    @Test
    fun tilesOpenTheirScreensRefusedStorageShowsSettingsDialogAndAPickedPictureGoesToNineTileCrop() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // no user: the VIP banner and the three feature banners
        val banner = main.findViewById<com.youth.banner.Banner<*, *>>(R.id.banner_home_top)
        // realCount is the size of the banner's data list, not including any extra pages the
        // banner adds for looping.
        assertEquals(4, banner.adapter.realCount)

        main.findViewById<View>(R.id.rl_home_nlbh).performClick()
        val display = shadowOf(main).nextStartedActivity
        assertEquals(FunctionalDisplayActivity::class.java.name, display.component!!.className)
        // The default of 0 means a missing homeDisplayType extra fails the check instead of
        // matching.
        assertEquals(4, display.getIntExtra("homeDisplayType", 0))

        // first tap: the system prompt, refused: the settings dialog
        main.findViewById<View>(R.id.ll_cj).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // lastRequestedPermission records the activity's request. Its request code and permission
        // list are passed back with -1 (PERMISSION_DENIED) for every entry, which acts out a
        // refusal.
        val prompt = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(prompt.requestedPermissions.size) { -1 })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is MTPermissionsTipDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // later taps: no prompt, still refused: the settings dialog again, which leads to settings
        main.findViewById<View>(R.id.ll_wz).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is MTPermissionsTipDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_permissions_sure).performClick()
        // The dialog's confirm button opens this app's details page in system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)

        // The grant is made on the application, so the next tile click passes its permission check
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        main.findViewById<View>(R.id.ll_9gg).performClick()
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(SelectPictureMTBaseVMActivity::class.java.name, pick.component!!.className)
        assertEquals(12, pick.getIntExtra("type", 0))

        // The provider must be registered before the picker is built, because setup() takes the
        // picker through its whole start-up, and the first grid row comes from this store.
        Robolectric.setupContentProvider(HomeFakeMediaStore::class.java, MediaStore.AUTHORITY)
        val picker = Robolectric.buildActivity(SelectPictureMTBaseVMActivity::class.java, pick).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Child 0 is the only row the store returns.
        picker.findViewById<RecyclerView>(R.id.recycler_home_choose_picture).getChildAt(0).performClick()
        val crop = shadowOf(picker).nextStartedActivity
        assertEquals(CropMTBaseActivity::class.java.name, crop.component!!.className)
        // The chosen path travels as a plain string extra named imageUri, exactly as the store
        // returned it.
        assertEquals(9, crop.getIntExtra("crop_type", 0))
        assertEquals("/sdcard/DCIM/one.jpg", crop.getStringExtra("imageUri"))
    }
}
