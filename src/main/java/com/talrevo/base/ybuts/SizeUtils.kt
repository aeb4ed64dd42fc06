package com.talrevo.base.ybuts

/** The app's SizeUtils under the SDK's name (one store and one device id for both). */
typealias SizeUtils = com.ly.camera.beautifulher.util.SizeUtils
