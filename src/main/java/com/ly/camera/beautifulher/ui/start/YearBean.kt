package com.ly.camera.beautifulher.ui.start

/**
 * One year's reading; every field is required and non-null.
 */
data class YearBean(
    val job: String,
    val love: String,
    val money: String,
    val career: String,
    val health: String
)
