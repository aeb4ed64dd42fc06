/*
 * Camera screen: the shutter captures a bitmap, saves it through FileUtils, frees it and opens
 * sticker editing with the saved path, then closes itself.
 */
package com.ly.camera.beautifulher.ui.camera

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.edit.StickerWatermarkActivity
import com.ly.camera.beautifulher.util.FileUtils

/**
 * The camera: the shutter takes a picture, saves it to the album and hands it to the edit screen.
 */
class HomeCameraActivity : MTBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_home_camera

    override fun initV(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_take_photo).setOnClickListener {
            // Capture, save and hand-off all run on the click thread, so the tap blocks until the
            // file is written.
            val picture = CameraDevice.takePicture()
            val path = FileUtils.saveBitmap(picture, this)
            // The bitmap is freed as soon as it is saved; the editor only receives the path.
            picture.recycle()
            startActivity(Intent(this, StickerWatermarkActivity::class.java).putExtra("imageUri", path))
            // Closing means back from the editor does not return to the camera.
            finish()
        }
    }

    override fun initD() {
    }
}
