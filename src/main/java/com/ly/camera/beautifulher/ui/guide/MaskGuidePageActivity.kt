/*
 * Shows a two-stage tutorial overlay on top of a non-scrolling picture grid filled with
 * placeholder items. The overlays are placed below the status bar in `initV`, and the first is
 * visible initially. Tapping the first overlay hides it and reveals the second, and tapping the
 * second opens `MaskGuidePageTwoActivity`. This activity is not finished then, so it stays in the
 * back stack.
 */
package com.ly.camera.beautifulher.ui.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.adapter.MTChoosePicAdapter
import com.ly.camera.beautifulher.bean.MTChoosePicBean
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.SizeUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import com.ly.camera.beautifulher.view.NonScrollableGridLayoutManager
import kotlinx.android.synthetic.main.activity_mask_guide_page.*

class MaskGuidePageActivity : MTBaseActivity() {
    // Items backing the grid; it is filled once in `initV` and handed to the adapter.
    private val dataList: MutableList<MTChoosePicBean> = mutableListOf()
    private var choosePicAdapterWm: MTChoosePicAdapter? = null

    override fun setLayoutId(): Int = R.layout.activity_mask_guide_page
    override fun initD() {

    }

    override fun initV(savedInstanceState: Bundle?) {

        StatusBarUtil.setPaddingSmart(this, rl_home_choose_picture_all)
        StatusBarUtil.darkMode(this)

        // The first overlay sits at status bar height plus 56dp. With a 72px status bar at density
        // 3, that gives 72 + 168 = 240px.
        var params: FrameLayout.LayoutParams = fl_guide_mask_one.getLayoutParams() as (FrameLayout.LayoutParams)
        params.topMargin = StatusBarUtil.getStatusBarHeight(this) + SizeUtils.dp2px(56f)
        fl_guide_mask_one.setLayoutParams(params)

        // The second overlay uses the same status bar offset but only 5dp below it.
        params = fl_guide_mask_two.getLayoutParams() as (FrameLayout.LayoutParams)
        params.topMargin = StatusBarUtil.getStatusBarHeight(this) + SizeUtils.dp2px(5f)
        fl_guide_mask_two.setLayoutParams(params)

        // Four columns with scrolling turned off, so the placeholder grid stays fixed behind the
        // overlays.
        val manager = NonScrollableGridLayoutManager(this, 4)
        manager.scrollEnabled = false
        manager.setOrientation(GridLayoutManager.VERTICAL)
        recycler_home_choose_picture.setLayoutManager(manager)

        // Without an item animator, no change animations run while the grid is shown.
        recycler_home_choose_picture.setItemAnimator(null)

        // Two items are inserted at positions 0 and 1 with second arguments 4 and 3, ahead of the
        // plain entries.
        val data1 = MTChoosePicBean("", 4)
        dataList.add(0, data1)
        val data2 = MTChoosePicBean("", 3)
        dataList.add(1, data2)
        // Adds 51 items with second argument 1, for 53 grid entries in total.
        for (i in 0 until 51) {
            val data = MTChoosePicBean("", 1)
            dataList.add(data)
        }
        choosePicAdapterWm = MTChoosePicAdapter(this@MaskGuidePageActivity, dataList, 1)
        recycler_home_choose_picture.setAdapter(choosePicAdapterWm)

        fl_guide_mask_one.setOnClickListener {
            fl_guide_mask_one.setVisibility(View.GONE);
            fl_guide_mask_two.setVisibility(View.VISIBLE);
        }

        // Starts the next page without calling `finish()`, so pressing back returns here.
        fl_guide_mask_two.setOnClickListener {
            startActivity(Intent(this, MaskGuidePageTwoActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
