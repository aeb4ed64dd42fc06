/*
 * Immutable pair of a display name and an int img; data class equality compares both fields.
 */
package com.ly.camera.beautifulher.bean

data class ServiceBean(val name: String, val img: Int)
