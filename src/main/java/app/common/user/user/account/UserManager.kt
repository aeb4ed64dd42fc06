package app.common.user.user.account

typealias UserManager = app.login.user.UserCache
