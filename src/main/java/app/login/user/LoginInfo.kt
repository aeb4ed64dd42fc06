package app.login.user

val loginInfo: UserCache get() = UserCache.getInstance()
