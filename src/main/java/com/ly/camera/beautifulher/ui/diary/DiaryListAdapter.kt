/*
 * Binds each WriteRecordBean to a diary list row, showing its title and content and picking the
 * weather and mood icons from optional nested beans.
 */
package com.ly.camera.beautifulher.ui.diary

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R

/**
 * One row per diary: title, content, and the weather and mood icons when set.
 */
class DiaryListAdapter : BaseQuickAdapter<WriteRecordBean, BaseViewHolder>(R.layout.item_diary_list) {
    override fun convert(holder: BaseViewHolder, item: WriteRecordBean) {
        holder.setText(R.id.tv_diary_title, item.title)
        holder.setText(R.id.tv_diary_content, item.content)
        // A null bean gives resource 0, which clears the icon, so a recycled row does not keep an
        // earlier diary's image.
        holder.setImageResource(R.id.iv_diary_weather, item.weatherBean?.iconId ?: 0)
        holder.setImageResource(R.id.iv_diary_feel, item.feelBean?.iconId ?: 0)
    }
}
