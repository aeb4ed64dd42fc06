/*
 * Holds an id and a name plus five period readings, each null until set.
 */
package com.ly.camera.beautifulher.ui.start

data class ResultBean(
    val astroid: Int,
    val astroname: String,
    var today: TodayBean? = null,
    var tomorrow: TomorrowBean? = null,
    var week: WeekBean? = null,
    var month: MonthBean? = null,
    var year: YearBean? = null
)
