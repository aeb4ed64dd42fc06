/*
 * Binds a list of MTBannerBean items into banner pages that each show a static image, one of three
 * Lottie slots and one of two button images, chosen by the item's viewType. getItemViewType takes
 * viewType from the bean. onCreateHolder inflates the same layout for every type. onBindView then
 * switches visibility, animation source and size according to holder.itemViewType. Views that a
 * branch does not touch keep their state from the inflated layout or from an earlier bind.
 */
package com.ly.camera.beautifulher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTBannerBean
import com.ly.camera.beautifulher.util.SizeUtils
import com.youth.banner.adapter.BannerAdapter

class MTBannerImageAdapter(imageUrls: List<MTBannerBean>) :
    BannerAdapter<MTBannerBean, MTBannerImageAdapter.BannerViewHolder>(imageUrls) {

    /**
     * Looks up all six child views once per holder, so binding does not repeat findViewById calls.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.iv_banner_image_lottie)
        var lottie: LottieAnimationView = view.findViewById(R.id.lottie_banner_image_lottie)
        var lottie1: LottieAnimationView = view.findViewById(R.id.lottie_banner_image_lottie_one)
        var lottie2: LottieAnimationView = view.findViewById(R.id.lottie_banner_image_lottie_two)
        var iv_btn: ImageView = view.findViewById(R.id.iv_btn)
        var iv_btn_one: ImageView = view.findViewById(R.id.iv_btn_one)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // banner item layout
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_banner_image, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * When imageRes is null, setImageResource is skipped and the view keeps its current image.
     * Type values other than 0, 6, 8 and 1 match no branch and only get the image.
     */
    override fun onBindView(holder: BannerViewHolder, data: MTBannerBean, position: Int, size: Int) {
        data.imageRes?.let { holder.imageView.setImageResource(it) }
        when (holder.itemViewType) {
            // Type 0 hides two Lottie slots; lottie2 and both buttons are left as they are.
            0 -> {
                holder.lottie.visibility=View.GONE
                holder.lottie1.visibility=View.GONE
            }
            // Type 6 plays the animation in lottie1 and shows the second button in place of the
            // first.
            6 -> {
                holder.iv_btn.visibility=View.GONE
                holder.iv_btn_one.visibility=View.VISIBLE
                holder.lottie1.visibility=View.VISIBLE
                holder.lottie.visibility=View.GONE
                holder.lottie1.setImageAssetsFolder(data.lottieimages)
                holder.lottie1.setAnimation(data.lottieData)
                holder.lottie2.visibility=View.GONE
                holder.lottie1.playAnimation()
            }
            // Types 8 and 1 both hide lottie1 and lottie2 and show iv_btn first; the inner check
            // then picks which slot animates and which button image is used.
            8, 1 -> {
                holder.lottie1.visibility=View.GONE
                holder.lottie2.visibility=View.GONE
                holder.iv_btn.visibility=View.VISIBLE
                if (holder.itemViewType==1) {
                    // Type 1 plays the animation in lottie with the choose button image, and
                    // lottie2 gets a size of 150 by 130 dp.
                    holder.lottie.setImageAssetsFolder(data.lottieimages)
                    holder.lottie.setAnimation(data.lottieData)
                    holder.lottie.playAnimation()
                    holder.lottie.visibility = View.VISIBLE
                    holder.iv_btn.setImageResource(R.mipmap.icon_banner_choose)
                    // The cast needs lottie2's parent to be a FrameLayout, or it throws
                    // ClassCastException.
                    val layoutParams = holder.lottie2.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = SizeUtils.dp2px(150f)
                    layoutParams.height = SizeUtils.dp2px(130f)
                    holder.lottie2.layoutParams = layoutParams
                }else{
                    // Type 8 plays the animation in lottie2, widened to 330 by 130 dp (converted
                    // to pixels by SizeUtils.dp2px), with the yijian button image.
                    holder.lottie2.setImageAssetsFolder(data.lottieimages)
                    holder.lottie2.setAnimation(data.lottieData)
                    holder.lottie2.playAnimation()
                    holder.lottie2.visibility = View.VISIBLE
                    holder.iv_btn.setImageResource(R.mipmap.icon_banner_yijian)
                    val layoutParams = holder.lottie2.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = SizeUtils.dp2px(330f)
                    layoutParams.height = SizeUtils.dp2px(130f)
                    holder.lottie2.layoutParams = layoutParams
                }
                holder.iv_btn_one.visibility=View.GONE
            }
        }
    }

    /**
     * The view type comes from the bean rather than the position, so binding sees the bean's
     * viewType through holder.itemViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getRealData(position)
        return data.viewType

    }

}
