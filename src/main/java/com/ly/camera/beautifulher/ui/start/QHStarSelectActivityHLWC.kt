/*
 * Shows the entries of StarTools.list in a three-column grid, and tapping one saves its one-based
 * position through MmkvUtil under "star_position" and closes the screen. The layout comes from
 * setLayoutId, and the views are found on first use inside initV.
 */
package com.ly.camera.beautifulher.ui.start

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.view.container.display.ContainerDisplay
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.ui.base.MTBaseActivity
import com.ly.camera.beautifulher.util.MmkvUtil

class QHStarSelectActivityHLWC: MTBaseActivity() {

    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val rl_top by lazy { findViewById<RelativeLayout>(R.id.rl_top) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val fl_a_container by lazy { findViewById<FrameLayout>(R.id.fl_a_container) }

    override fun setLayoutId(): Int = R.layout.activity_star_select


    override fun initV(savedInstanceState: Bundle?) {

        com.ly.camera.beautifulher.util.StatusBarUtil.setPaddingSmart(this@QHStarSelectActivityHLWC,rl_top)
        com.ly.camera.beautifulher.util.StatusBarUtil.darkMode(this@QHStarSelectActivityHLWC,true)

        ivBack.setOnClickListener { finish() }

        val adapter = HLStarSelectAdapter()
        adapter.setOnItemClickListener { a, _, position ->
            MmkvUtil.set("star_position", position + 1)
            a.notifyDataSetChanged()
            finish()
        }
        // Uses three columns with vertical scrolling and no reversal, so items fill rows of three
        // from the top down.
        recyclerView.layoutManager = GridLayoutManager(this@QHStarSelectActivityHLWC, 3, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // The order of StarTools.list decides which number each item saves.
        adapter.setNewInstance(StarTools.list)

        // Fill the bottom container; nothing to do when it is done
        ContainerDisplay.show(this@QHStarSelectActivityHLWC, fl_a_container) {}
    }

    override fun initD() {
    }
}
