/*
 * Answer of the Alipay order call: an order number and its order info string.
 */
package com.ly.camera.beautifulher.bean

data class MTAliPayBean(val orderNo: String?, val orderInfo: String?)
