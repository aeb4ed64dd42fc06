/*
 * Event object carrying two strings, login and code.
 */
package com.ly.camera.beautifulher.bean

data class MTMessageLoginEvent(val login: String, val code: String)
