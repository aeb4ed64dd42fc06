package com.common.base.core.ext

fun showToastOnUiThread(str: String) = app.login.ext.showToastOnUiThread(str)
