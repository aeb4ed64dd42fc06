package com.ly.camera.beautifulher.ui.diary.calcore.bean

/**
 * One calendar day; solar holds year, month and day.
 */
class DateBean(var solar: IntArray)
