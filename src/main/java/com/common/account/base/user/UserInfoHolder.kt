package com.common.account.base.user

typealias UserInfoHolder = app.login.user.UserCache
