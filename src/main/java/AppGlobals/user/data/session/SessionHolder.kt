package AppGlobals.user.data.session

import app.login.user.UserCache

object SessionHolder {
    val session: UserCache get() = UserCache.getInstance()
}
