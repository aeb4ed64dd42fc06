/*
 * Screen that picks a picture for a home tile and routes it by the type extra to cropping or
 * sticker editing. It reuses the shared grid routine and holds a Koin-provided view model it does
 * not observe.
 */
package com.ly.camera.beautifulher.ui.camera

import android.content.Intent
import android.os.Bundle
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.model.HsAiViewModelMT
import com.ly.camera.beautifulher.ui.base.MTBaseVMActivity
import com.ly.camera.beautifulher.ui.crop.CropMTBaseActivity
import com.ly.camera.beautifulher.ui.edit.StickerWatermarkActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Picks one picture for the home tile given by "type": 11 crops it, 12 cuts it into nine tiles,
 * the other types edit it.
 */
class SelectPictureMTBaseVMActivity : MTBaseVMActivity<HsAiViewModelMT>() {
    /**
     * Koin supplies the view model; the base class calls this before the views are set.
     */
    override fun initVM(): HsAiViewModelMT = getViewModel()

    override fun startObserve() {
    }

    override fun setLayoutId(): Int = R.layout.activity_choose_picture

    override fun initV(savedInstanceState: Bundle?) {
        // A missing extra falls back to 11, the single-crop route.
        val type = intent.getIntExtra("type", 11)
        showPictureGrid { path ->
            when (type) {
                // The crop_type extras 1 and 9 match the two cropType values CropView knows.
                11 -> startActivity(Intent(this, CropMTBaseActivity::class.java).putExtra("imageUri", path).putExtra("crop_type", 1))
                12 -> startActivity(Intent(this, CropMTBaseActivity::class.java).putExtra("imageUri", path).putExtra("crop_type", 9))
                else -> startActivity(Intent(this, StickerWatermarkActivity::class.java).putExtra("imageUri", path))
            }
            // Finishing keeps the picker out of the back stack for every route.
            finish()
        }
    }

    override fun initD() {
    }
}
