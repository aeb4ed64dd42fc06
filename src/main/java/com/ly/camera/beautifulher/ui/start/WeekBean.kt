package com.ly.camera.beautifulher.ui.start

/**
 * One week's or year's reading; every field is required and non-null.
 */
data class WeekBean(
    val job: String,
    val love: String,
    val money: String,
    val career: String,
    val health: String
)
