package app.login.core.common.state

import app.login.user.UserCache

object AppGlobals {
    val userState: UserCache get() = UserCache.getInstance()
}
