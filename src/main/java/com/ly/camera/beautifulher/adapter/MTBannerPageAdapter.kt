package com.ly.camera.beautifulher.adapter

import android.view.View
import androidx.viewpager.widget.PagerAdapter

class MTBannerPageAdapter(view: MutableList<View>): PagerAdapter() {
    var mData=view

    override fun getCount(): Int {
        return mData.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view==`object`
    }
}
