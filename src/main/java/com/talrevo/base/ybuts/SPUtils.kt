package com.talrevo.base.ybuts

/** The app's SPUtils under the SDK's name (one store and one device id for both). */
typealias SPUtils = com.ly.camera.beautifulher.util.SPUtils
