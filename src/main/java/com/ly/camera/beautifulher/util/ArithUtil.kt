/*
 * Divides doubles through BigDecimal with a fixed scale and half-up rounding.
 */
package com.ly.camera.beautifulher.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Exact decimal arithmetic for prices. */
object ArithUtil {

    /** v1 / v2 rounded half up to [scale] decimals. */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        // Going through toString keeps 0.1 as written, not its binary expansion. For example, 2.0
        // / 3.0 at scale 2 gives 0.67.
        return BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP).toDouble()
    }
}
