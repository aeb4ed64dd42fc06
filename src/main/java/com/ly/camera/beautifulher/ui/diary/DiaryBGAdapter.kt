/*
 * Binds each ImageBean to an item_diary_img cell by setting iv_img to the drawable resource in the
 * bean's iconId.
 */
package com.ly.camera.beautifulher.ui.diary

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R

class DiaryBGAdapter : BaseQuickAdapter<ImageBean, BaseViewHolder>(
        R.layout.item_diary_img) {
    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        holder.setImageResource(R.id.iv_img, item.iconId)
    }
}
