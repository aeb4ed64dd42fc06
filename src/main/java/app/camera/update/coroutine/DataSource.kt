package app.camera.update.coroutine

// The remote data source under this package's name.
typealias DataSource = app.login.data.repository.source.remote.coroutine.DataSource
