package app.login.repository.coroutine

import com.ly.camera.beautifulher.bean.MTCommonResultData

// The remote data source and its result under this package's names.
typealias DataSource = app.login.data.repository.source.remote.coroutine.DataSource
typealias ObjectResult<T> = MTCommonResultData<T>
typealias PayClient = Any?
typealias WeChatPayClient = Any?
