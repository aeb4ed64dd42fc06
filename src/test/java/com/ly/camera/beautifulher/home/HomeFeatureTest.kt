package com.ly.camera.beautifulher.home

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.camera.SelectPictureWMActivity
import com.ly.camera.beautifulher.ui.huoshan.ac.FunctionalDisplayActivity
import com.ly.camera.beautifulher.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFeatureTest {
    @Test
    fun featurePageShowsItsTypeAndUseNowOpensThePickerWithTheType() {
        MmkvUtil.set("isHomeFragmentReqPer", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), FunctionalDisplayActivity::class.java)
            .putExtra("homeDisplayType", 9)
        val page = Robolectric.buildActivity(FunctionalDisplayActivity::class.java, intent).setup().get()
        assertEquals("希区柯克", page.findViewById<TextView>(R.id.functional_display_title).text.toString())

        page.findViewById<View>(R.id.tv_functional_display_immediate_use).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(SelectPictureWMActivity::class.java.name, next.component!!.className)
        assertEquals(9, next.getIntExtra("homeDisplayType", 0))
        assertTrue(page.isFinishing)
    }
}
