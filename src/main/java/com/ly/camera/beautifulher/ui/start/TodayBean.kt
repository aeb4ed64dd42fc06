package com.ly.camera.beautifulher.ui.start

/**
 * One day's reading (today or tomorrow): ratings on a 0..5 scale, lucky star, colour and number, and a summary text.
 */
data class TodayBean(
    val presummary: String,
    val star: String,
    val color: String,
    val number: String,
    val summary: Int,
    val money: Int,
    val career: Int,
    val love: Int,
    val health: Int
)
