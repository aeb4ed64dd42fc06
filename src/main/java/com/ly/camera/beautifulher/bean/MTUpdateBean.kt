package com.ly.camera.beautifulher.bean

/**
 * configValue holds an MTUpdateInfoBean as JSON; status 1 offers an update.
 */
data class MTUpdateBean(val configValue: String?, val status: Int)
