/*
 * Event object wrapping a single string value.
 */
package com.ly.camera.beautifulher.bean

data class MTMessageEvent(val event: String)
