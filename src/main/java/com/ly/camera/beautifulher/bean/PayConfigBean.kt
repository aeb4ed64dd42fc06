/*
 * Holds a nullable list of PayPrice entries, so callers must handle null as well as an empty list.
 */
package com.ly.camera.beautifulher.bean

data class PayConfigBean(val priceList: List<PayPrice>?)
