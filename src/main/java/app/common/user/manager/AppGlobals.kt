package app.common.user.manager

import app.login.user.UserCache

object AppGlobals {
    fun getUserManager(): UserCache = UserCache.getInstance()
}
