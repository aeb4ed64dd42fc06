package com.ly.camera.beautifulher.ui.start

/**
 * The fortune answer of host type 4; only a msg of "ok" carries a result.
 */
data class AstroFortuneBean(
    val msg: String?,
    val result: ResultBean?
)
