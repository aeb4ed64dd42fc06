package common.user.core.core.holder

typealias userHolder = app.login.user.UserCache
