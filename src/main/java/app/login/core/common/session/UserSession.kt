package app.login.core.common.session

typealias UserSession = app.login.user.UserCache
