/*
 * Holds one month's text reading: a date, a summary and five topic fields.
 */
package com.ly.camera.beautifulher.ui.start

data class MonthBean(
    val date: String,
    val summary: String,
    val job: String,
    val love: String,
    val money: String,
    val career: String,
    val health: String
)
