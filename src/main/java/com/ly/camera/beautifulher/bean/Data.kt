package com.ly.camera.beautifulher.bean

/**
 * One barrage item; picData is a local picture used when no pic url is given.
 */
data class Data(
    val id: String,
    val appSource: String,
    val barrageValue: String,
    val barrageType: String,
    val pic: String,
    val nickname: String,
    val createTime: String,
    val updateTime: String,
    val status: String,
    val picData: Int,
    val remark: String,
    val createBy: String,
    val updateBy: String
)
