/*
 * Shows selected picture paths or URLs, loading each one with Glide using center crop and a shared
 * placeholder and error image. Each bind wires the delete view through RxUtils.doubleClick. That
 * handler passes the holder's current adapterPosition to the OnDeleteButtonListener set via
 * setOnDeleteButtonListener, and leaves the actual removal to that listener.
 */
package com.ly.camera.beautifulher.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.util.RxUtils

class MTCheckedPicAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_selectphoto) {
    /**
     * Stays null until set; while it is null, delete clicks do nothing.
     */
    private var listener: OnDeleteButtonListener? = null

    fun setOnDeleteButtonListener(listener: OnDeleteButtonListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // selected picture image view
        val imageView: ImageView = holder.getView(R.id.iv_checked_pic)
        val options: RequestOptions = RequestOptions().centerCrop().placeholder(R.mipmap.glide_error_img).error(R.mipmap.glide_error_img)
        Glide.with(context)
            .load(item)
            .apply(options)
            .into(imageView)
        //删除已选列表某一项
        RxUtils.doubleClick(
            holder.getView(R.id.iv_checked_delete),
            object :RxUtils.OnEvent{
                override fun onEventClick() {
                    if (listener != null) {
                        // The position is read when the click happens, not at bind time, so it
                        // follows later moves; it is RecyclerView.NO_POSITION (-1) if the holder
                        // has left the adapter.
                        listener?.delete(holder.adapterPosition)
                    }
                }
            }
        )
    }

    interface OnDeleteButtonListener {
        // 定义一个用来处理点击删除按钮的抽象方法
        fun delete(position: Int)
    }
}
