/*
 * Event carrying the fromTag that LoginHelper passed to the login screen.
 */
package com.ly.camera.beautifulher.bean

data class MTFromLoginMsg(val tag: Int)
