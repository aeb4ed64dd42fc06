/*
 * Reads the Alipay configuration string stored under aliPayConfig through YMmkvUtils.
 */
package app.yok.base.config

import com.talrevo.base.yuts.YMmkvUtils

object AppGlobals {
    /**
     * The stored Alipay configuration (empty when none was stored).
     */
    @JvmStatic
    fun getAliPayConfig(): String? = YMmkvUtils.getString("aliPayConfig", "")
}
