/*
 * A single instance whose isTestEnv reads the app debug flag on every call, so a change shows in
 * the next service build.
 */
package app.service.client.config

import app.config.settings.bean.AppSettings

/**
 * The service client's environment: a debug app talks to the test ("t-") hosts.
 */
class EnvConfig private constructor() {
    fun isTestEnv(): Boolean = AppSettings.getInstance().isAppDebug

    companion object {
        private val config = EnvConfig()

        @JvmStatic
        fun getConfig(): EnvConfig = config
    }
}
