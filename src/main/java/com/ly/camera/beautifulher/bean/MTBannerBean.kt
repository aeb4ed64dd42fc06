package com.ly.camera.beautifulher.bean

/**
 * One banner page: a picture, an optional Lottie animation (json and its image folder) and the
 * viewType the banner adapter and click listener switch on.
 */
data class MTBannerBean(
    val imageRes: Int?,
    val lottieData: String,
    val lottieimages: String,
    val viewType: Int
)
