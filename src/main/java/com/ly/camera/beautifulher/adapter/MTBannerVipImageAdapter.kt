/*
 * Binds MTBannerBean items into VIP banner pages using one layout that holds an image and a single
 * Lottie view. Every bind sets the image when imageRes is present, loads the bean's Lottie image
 * folder and animation, starts playback and makes the Lottie view visible. The view type is read
 * from the bean, as getItemViewType shows.
 */
package com.ly.camera.beautifulher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.MTBannerBean
import com.youth.banner.adapter.BannerAdapter

class MTBannerVipImageAdapter(imageUrls: List<MTBannerBean>) :
    BannerAdapter<MTBannerBean, MTBannerVipImageAdapter.BannerViewHolder>(imageUrls){


    class BannerViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.iv_banner_image_lottie)

        var lottie: LottieAnimationView = view.findViewById(R.id.lottie_banner_image_lottie)

    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // vip banner item layout
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_banner_vip_image, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: MTBannerBean,
        position: Int,
        size: Int
    ) {
        // A null imageRes leaves the view's current image in place.
        data.imageRes?.let { holder.imageView.setImageResource(it) }
        // The image folder is set before the animation that uses its images is loaded.
        holder.lottie.setImageAssetsFolder(data.lottieimages)
        holder.lottie.setAnimation(data.lottieData)
        holder.lottie.playAnimation()
        holder.lottie.visibility=View.VISIBLE
    }

    /**
     * onCreateHolder ignores the type, but returning it still keeps holder recycling separate for
     * each viewType.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getRealData(position)
        return data.viewType

    }

}
