package com.talrevo.base.ybuts

/** The app's DeviceUtils under the SDK's name (one store and one device id for both). */
typealias DeviceUtils = com.ly.camera.beautifulher.util.DeviceUtils
