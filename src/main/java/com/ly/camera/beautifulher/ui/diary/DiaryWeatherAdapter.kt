/*
 * Binds each WeatherBean to one item_diary_feel cell. BaseQuickAdapter calls convert for every
 * bound row, passing the item at that position.
 */
package com.ly.camera.beautifulher.ui.diary

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R

/**
 * Each cell shows a weather's icon and name, in the same cell layout as the moods.
 */
class DiaryWeatherAdapter : BaseQuickAdapter<WeatherBean, BaseViewHolder>(R.layout.item_diary_feel) {
    /**
     * Sets the name text and the icon; iconId must be a drawable resource id.
     */
    override fun convert(holder: BaseViewHolder, item: WeatherBean) {
        holder.setText(R.id.tv_feel, item.name)
        holder.setImageResource(R.id.iv_feel, item.iconId)
    }
}
