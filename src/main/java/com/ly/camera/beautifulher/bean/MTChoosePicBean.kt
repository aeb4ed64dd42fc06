package com.ly.camera.beautifulher.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One cell of the picture grid: a picture path (itemType 1) or an entry cell (itemType 4, 3).
 */
data class MTChoosePicBean(val path: String, override val itemType: Int) : MultiItemEntity
