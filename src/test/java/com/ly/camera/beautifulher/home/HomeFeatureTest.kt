/*
 * Checks FunctionalDisplayActivity for two display types. It checks the title each type shows and
 * what the first tap on use-now leads to when the storage permissions are refused or granted.
 * firstUseNow resets the MMKV flag, opens the page and taps. It then answers the prompt the page
 * raised by calling onRequestPermissionsResult directly.
 */
package com.ly.camera.beautifulher.home

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.MTPermissionsTipDialog
import com.ly.camera.beautifulher.ui.camera.SelectPictureWMActivity
import com.ly.camera.beautifulher.ui.huoshan.ac.FunctionalDisplayActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFeatureTest {
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Opens the feature page of [type] and taps "use now" for the first time; the system prompt gets [granted]. */
    private fun firstUseNow(type: Int, granted: Boolean): FunctionalDisplayActivity {
        // Resets the flag in MMKV so that this tap counts as the first use, as the helper's
        // contract states.
        MmkvUtil.set("isHomeFragmentReqPer", false)
        val intent = Intent(RuntimeEnvironment.getApplication(), FunctionalDisplayActivity::class.java)
            .putExtra("homeDisplayType", type)
        val page = Robolectric.buildActivity(FunctionalDisplayActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.tv_functional_display_immediate_use).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = shadowOf(page).lastRequestedPermission
        // Drops anything the tap itself started, so the later checks see only what the permission
        // answer triggers.
        shadowOf(page).clearNextStartedActivities()
        // On a grant the shadow application receives the permissions as well, so any later
        // permission check by the page agrees with the result sent.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, with one value for each requested
        // permission.
        page.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(storage.size) { if (granted) 0 else -1 })
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun featurePageShowsItsTypeAndTheFirstUseNowOpensOnePickerOrOneDialog() {
        val refused = firstUseNow(4, granted = false)
        assertEquals("人像年龄变换", refused.findViewById<TextView>(R.id.functional_display_title).text.toString())
        // A refusal shows exactly one MTPermissionsTipDialog and starts no activity.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is MTPermissionsTipDialog })
        assertNull(shadowOf(refused).nextStartedActivity)

        val page = firstUseNow(9, granted = true)
        assertEquals("希区柯克", page.findViewById<TextView>(R.id.functional_display_title).text.toString())
        val next = shadowOf(page).nextStartedActivity
        assertEquals(SelectPictureWMActivity::class.java.name, next.component!!.className)
        assertEquals(9, next.getIntExtra("homeDisplayType", 0))
        // A second read returning null proves that only one picker was opened. The page finishes
        // once it has handed over.
        assertNull(shadowOf(page).nextStartedActivity)
        assertTrue(page.isFinishing)
    }
}
