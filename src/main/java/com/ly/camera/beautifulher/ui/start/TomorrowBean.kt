package com.ly.camera.beautifulher.ui.start

/** Tomorrow's reading has the same fields as today's. */
typealias TomorrowBean = TodayBean
