/*
 * Serves a list of ready-built views as ViewPager pages. instantiateItem adds the view at that
 * position to the container and returns it as the page key. isViewFromObject matches pages by
 * equality, and destroyItem removes the view again.
 */
package com.ly.camera.beautifulher.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class MTBannerPageAdapter(view: MutableList<View>): PagerAdapter() {
    var mData=view

    override fun getCount(): Int {
        return mData.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view==`object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mData[position])
        return mData[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
