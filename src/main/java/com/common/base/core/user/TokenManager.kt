package com.common.base.core.user

typealias TokenManager = app.login.user.UserCache
