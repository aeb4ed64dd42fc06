/*
 * Binds three kinds of grid cells: type 1 loads its path into an image view, while types 3 and 4
 * share one entry layout and differ only in label text.
 */
package com.ly.camera.beautifulher.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTChoosePicBean

/**
 * The picture grid: item type 1 is a picture, 4 the camera cell and 3 the album cell.
 * chooseType is the caller's picking mode (1: one picture).
 */
class MTChoosePicAdapter(
    private val mContext: Context,
    data: MutableList<MTChoosePicBean>,
    val chooseType: Int
) : BaseMultiItemQuickAdapter<MTChoosePicBean, BaseViewHolder>(data) {

    /**
     * Each itemType needs a layout registered before binding; types other than 1, 3 and 4 have
     * none here.
     */
    init {
        addItemType(1, R.layout.item_choose_pic)
        addItemType(3, R.layout.item_choose_pic_entry)
        addItemType(4, R.layout.item_choose_pic_entry)
    }

    override fun convert(holder: BaseViewHolder, item: MTChoosePicBean) {
        when (item.itemType) {
            // Glide ties the load to mContext, crops to fill, and shows the same picture while
            // loading and on failure.
            1 -> Glide.with(mContext)
                .load(item.path)
                .apply(RequestOptions().centerCrop().placeholder(R.mipmap.glide_error_img).error(R.mipmap.glide_error_img))
                .into(holder.getView<ImageView>(R.id.iv_choose_pic))
            // Labels are fixed strings rather than resources: 3 shows 相册, 4 shows 拍照.
            3 -> holder.setText(R.id.tv_choose_pic_entry, "相册")
            4 -> holder.setText(R.id.tv_choose_pic_entry, "拍照")
        }
    }
}
