/*
 * Binds StarBean cells and marks the one whose position matches the stored star_position. The
 * setting is read on every bind, so the mark moves only when the caller refreshes the adapter.
 */
package com.ly.camera.beautifulher.ui.start

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.MmkvUtil

/**
 * One grid cell per star sign; the stored star (0 counts as the default position 3) is marked.
 */
class HLStarSelectAdapter : BaseQuickAdapter<StarBean, BaseViewHolder>(R.layout.item_star_select) {
    override fun convert(holder: BaseViewHolder, item: StarBean) {
        // Stored positions count from 1; a stored 0 is read as 3.
        val position = MmkvUtil.getInt("star_position").let { if (it == 0) 3 else it }
        holder.setImageResource(R.id.iv_star, item.isId ?: 0)
        holder.setText(R.id.tv_star_name, item.name)
        holder.setText(R.id.tv_star_time, item.time)
        // layoutPosition counts from 0, so position 3 marks the cell at index 2. Every other cell
        // gets background 0, which clears a mark left on a recycled view.
        holder.itemView.setBackgroundResource(if (holder.layoutPosition + 1 == position) R.mipmap.star_selected else 0)
    }
}
