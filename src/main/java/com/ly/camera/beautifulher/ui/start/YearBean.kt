package com.ly.camera.beautifulher.ui.start

/** One year's reading has the same fields as a week's. */
typealias YearBean = WeekBean
