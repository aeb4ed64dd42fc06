/*
 * Shows a back button and, through Glide bound to this activity, loads the picture named by the
 * imageUri string extra into iv_sticker_picture. With no extra, the image view keeps whatever the
 * layout gives it.
 */
package com.ly.camera.beautifulher.ui.edit

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.StatusBarUtil

/**
 * The edit screen: shows the picture handed over as "imageUri", if any.
 */
class StickerWatermarkActivity : MTBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_sticker_watermark

    override fun initV(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // The extra is a string that Glide loads directly.
        val imageUri = intent.getStringExtra("imageUri")
        if (imageUri != null) {
            Glide.with(this).load(imageUri).into(findViewById(R.id.iv_sticker_picture))
        }
    }

    override fun initD() {
    }
}
