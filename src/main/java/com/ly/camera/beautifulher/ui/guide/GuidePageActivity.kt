/*
 * Runs a three-page onboarding sequence driven by the counter `step`, which starts at 1 and
 * advances on each tap of the next button. `initD` fills the background list before `initV` runs,
 * and each tap then calls `initAnima` to load the Lottie assets and background for index `step`.
 * After every tap, `inintPoint` redraws the indicator dots to match the new step. On the third tap
 * it opens either the VIP confirmation screen or the main screen, depending on the cached token,
 * and finishes itself.
 */
package com.ly.camera.beautifulher.ui.guide

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import app.login.user.UserCache
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.TokenBean
import com.ly.camera.beautifulher.ui.MainActivity
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import kotlinx.android.synthetic.main.activity_guide.*

class GuidePageActivity : MTBaseActivity() {
    // 1-based page number. At tap time it also serves as the array index of the next page, so the
    // first tap loads index 1 and the second loads index 2.
    private var step = 1
    var tips: MutableList<Int> = ArrayList()
    // The animation folders and JSON files are parallel arrays indexed by the same value, and
    // their length of 3 sets how many dots are drawn.
    var imageAsset = arrayOf("guide1/images", "guide2/images", "guide3/images")
    var jsonAsset = arrayOf("guide1/data.json", "guide2/data.json", "guide3/data.json")
    override fun setLayoutId() = R.layout.activity_guide

    // One indicator dot per page; the dot of the current step is highlighted.
    private fun inintPoint() {
        // Existing dots are cleared first, so repeated calls replace the row instead of appending
        // to it.
        point_ly.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Converts the 5dp gap to pixels; at density 3.0 each dot gets a 15px left margin.
        val scale = getResources().getDisplayMetrics().density
        layoutParams.setMargins((5 * scale).toInt(), 0, 0, 0)
        for (element in imageAsset.indices) {
            val iv = ImageView(this)
            // Dot index `step - 1` is the current page. With step 2, dot 1 lights up; once step
            // reaches 4 after the last tap, no dot matches.
            if (element == step - 1) {
                iv.setImageResource(R.drawable.rb_on)
            } else {
                iv.setImageResource(R.drawable.rb_off)
            }
            iv.layoutParams = layoutParams
            point_ly.addView(iv)
        }
    }

    private fun initAnima() {
        lav_guide.setImageAssetsFolder(imageAsset[step])
        lav_guide.setAnimation(jsonAsset[step])
        lav_guide.playAnimation()
        // A repeat count of -1 makes the animation loop without end until it is cancelled.
        lav_guide.repeatCount = -1
        // `tips` must already hold three entries from `initD`, since `step` here is 1 or 2.
        ly_bg.setBackgroundResource(tips[step])
    }

    override fun initD() {
        // The insertion order matters, because the list index is read as the step number in
        // `initAnima`.
        tips.add(R.mipmap.bg_guide)
        tips.add(R.mipmap.bg_guide_init)
        tips.add(R.mipmap.bg_guide_final)
    }

    override fun initV(savedInstanceState: Bundle?) {
        inintPoint()
        btn_guide_next.setOnClickListener {
            when (step) {
                1 -> {
                    initAnima()
                    btn_guide_next.setBackgroundResource(R.mipmap.ic_next_bottom_page)
                }
                2 -> {
                    initAnima()
                    btn_guide_next.setBackgroundResource(R.mipmap.ic_start_bottom_page)
                }
                3 -> {
                    val tokenBean: TokenBean? = UserCache.getInstance().tokenBean
                    // Only a present token whose `isVip()` returns 0 leads to the VIP screen; a
                    // null token or any other value goes to the main screen.
                    if (tokenBean != null && tokenBean.isVip() == 0) {
                        startActivity(Intent(this, MTVipOpenConfirmActivity::class.java))
                        finish()
                    } else {
                        val mainIntent = Intent(this, MainActivity::class.java)
                        // If `MainActivity` is already in the task, the activities above it are
                        // cleared instead of stacking a second copy.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(mainIntent)
                        finish()
                    }
                }
            }
            // Incremented after the `when`, so each branch sees the value from before the tap.
            step++;
            inintPoint()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endlessly looping animation when the screen is torn down.
        lav_guide.cancelAnimation()
    }
}
