package com.ly.camera.beautifulher.bean

/**
 * One VIP price; amounts are in fen (1/100 yuan).
 */
data class PayPrice(
    val id: Int,
    val vipGrade: Int,
    val amount: Double,
    val originAmount: Double,
    val inText: String?,
    val markText: String?,
    var isSelect: Boolean
)
