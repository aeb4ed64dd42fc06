/*
 * The barrage library answer: a nullable list of Data items.
 */
package com.ly.camera.beautifulher.bean

data class BarrageBean(val data: List<Data>?)
