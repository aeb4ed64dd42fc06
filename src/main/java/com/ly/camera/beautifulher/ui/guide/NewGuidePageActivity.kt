/*
 * Shows a single guide page that loops the `guide1` animation as soon as `initV` runs. Its next
 * button opens `MaskGuidePageActivity` and finishes this screen, so pressing back does not return
 * here.
 */
package com.ly.camera.beautifulher.ui.guide

import android.content.Intent
import android.os.Bundle
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import kotlinx.android.synthetic.main.activity_new_guide.*

class NewGuidePageActivity : MTBaseActivity() {
    // Always 0, so it only ever selects the one entry in each asset array.
    private var step = 0
    var imageAsset = arrayOf("guide1/images")
    var jsonAsset = arrayOf("guide1/data.json")
    override fun setLayoutId() = R.layout.activity_new_guide

    override fun initD() {
    }

    private fun initAnima() {
        lav_guide.setImageAssetsFolder(imageAsset[step])
        lav_guide.setAnimation(jsonAsset[step])
        lav_guide.playAnimation()
        // A count of -1 keeps the animation looping until `onDestroy` cancels it.
        lav_guide.repeatCount = -1
    }

    override fun initV(savedInstanceState: Bundle?) {
        initAnima()
        btn_guide_next.setOnClickListener {
            startActivity(Intent(this, MaskGuidePageActivity::class.java))
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the looping animation so it does not keep running after the screen is gone.
        lav_guide.cancelAnimation()
    }
}
