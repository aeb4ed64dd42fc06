package com.appstate.model.user.globals

import app.login.user.UserCache

object AppGlobals {
    fun getUserInfo(): UserCache = UserCache.getInstance()
}
