/*
 * Binds each FeelBean into item_diary_feel, showing its name in tv_feel and its iconId drawable in
 * iv_feel.
 */
package com.ly.camera.beautifulher.ui.diary

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R

class DiaryFeelAdapter : BaseQuickAdapter<FeelBean, BaseViewHolder>(R.layout.item_diary_feel) {
    override fun convert(holder: BaseViewHolder, item: FeelBean) {
        holder.setText(R.id.tv_feel, item.name)
        holder.setImageResource(R.id.iv_feel, item.iconId)
    }
}
