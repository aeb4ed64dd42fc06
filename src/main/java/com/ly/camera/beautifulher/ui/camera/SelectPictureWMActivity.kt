/*
 * Picker screen that reuses the shared grid and always sends the chosen path to sticker editing,
 * then closes.
 */
package com.ly.camera.beautifulher.ui.camera

import android.content.Intent
import android.os.Bundle
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.edit.StickerWatermarkActivity

/**
 * Picks one picture for the feature page ("homeDisplayType") and hands it to the edit screen.
 */
class SelectPictureWMActivity : MTBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_choose_picture

    override fun initV(savedInstanceState: Bundle?) {
        // No intent extra is read here; every pick goes to the same editor.
        showPictureGrid { path ->
            startActivity(Intent(this, StickerWatermarkActivity::class.java).putExtra("imageUri", path))
            finish()
        }
    }

    override fun initD() {
    }
}
