/*
 * Shows the last guide page, a resized image with a tappable Lottie view that closes the guide.
 * The image width is set from the screen width, and its height is derived from that width. Tapping
 * the Lottie view routes to the VIP confirmation screen or the main screen by the same token check
 * used in `GuidePageActivity`.
 */
package com.ly.camera.beautifulher.ui.guide

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import app.login.user.UserCache
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.crop.CommonUtil
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import com.ly.camera.beautifulher.util.SizeUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_mask_guide_page_two.*

class MaskGuidePageTwoActivity : MTBaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_mask_guide_page_two
    override fun initD() {

    }

    override fun initV(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, functional_display_back)


        // Screen width minus 24dp. On a 1080px screen at density 3, this gives 1080 - 72 = 1008px.
        val mywidth = CommonUtil.getScreenWidthInPx(this) - SizeUtils.dp2px(24f)
        val params: LinearLayout.LayoutParams =
            iv_mask_guide_page_two.getLayoutParams() as (LinearLayout.LayoutParams)
        params.width = mywidth
        // The height scales with the width; 1008 * 1.48809 = 1499.99, which truncates to 1499px.
        params.height = (mywidth * 1.48809).toInt()
        iv_mask_guide_page_two.setLayoutParams(params)

        lottie_functional_display.setOnClickListener {
            val bean: TokenBean? = UserCache.getInstance().tokenBean
            // A null token skips the VIP screen and goes straight to the main screen.
            if (bean != null && bean.isVip() == 0) {
                startActivity(Intent(this, MTVipOpenConfirmActivity::class.java))
                finish()
            }else{
                val mainIntent = Intent(this, MainActivity::class.java)
                // Clears any activities above an existing `MainActivity` in the task.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainIntent)
                finish()
            }
        }

    }
}
