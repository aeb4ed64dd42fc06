/*
 * Immutable holder of an order number and the payment fields. Gson maps the JSON key package onto
 * packageValue because package is a Kotlin keyword.
 */
package com.ly.camera.beautifulher.bean

import com.google.gson.annotations.SerializedName

data class WechatBean(
    val orderNo: String?,
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    @SerializedName("package") val packageValue: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
