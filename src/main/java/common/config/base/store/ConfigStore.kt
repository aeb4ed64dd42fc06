/*
 * Two static lookups: one returns its input string unchanged, and the other reads the user VIP
 * flag from AppSettings.
 */
package common.config.base.store

import app.config.settings.bean.AppSettings

/**
 * Hidden-string lookup: orDefault hands the key back as it is (the text behind each call is
 * gone; nothing is decoded). isVip is the SDK's stored VIP flag.
 */
object ConfigStore {
    @JvmStatic
    fun orDefault(key: String): String = key

    @JvmStatic
    fun isVip(): Boolean = AppSettings.getInstance().isAppUserVip
}
