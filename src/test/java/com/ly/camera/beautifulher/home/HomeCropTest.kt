package com.ly.camera.beautifulher.home

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.dialogutils.SuccessfullySavedDialog
import com.ly.camera.beautifulher.ui.crop.CropMTBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class HomeCropTest {
    private fun albumCount() =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles()?.size ?: 0

    private fun cropAndSave(picture: File, cropType: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), CropMTBaseActivity::class.java)
            .putExtra("imageUri", picture.absolutePath).putExtra("crop_type", cropType)
        val crop = Robolectric.buildActivity(CropMTBaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        crop.findViewById<View>(R.id.iv_button_save).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SuccessfullySavedDialog)
    }

    @Test
    fun aPictureIsCroppedToOneAndToNineTilesAndSaved() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        ImageIO.write(BufferedImage(300, 240, BufferedImage.TYPE_INT_RGB), "png", picture)

        cropAndSave(picture, 1)
        assertEquals(1, albumCount())
        cropAndSave(picture, 9)
        assertEquals(10, albumCount())
    }
}
