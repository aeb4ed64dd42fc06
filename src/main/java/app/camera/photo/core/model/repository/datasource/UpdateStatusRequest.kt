/*
 * Hands the update request object, unchanged, to the data source and returns its result.
 */
package app.camera.photo.core.model.repository.datasource

import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.MTUpdateRequest

/**
 * 获取更新状态
 */
suspend fun getUpdateStatus(updateRequest: MTUpdateRequest, remoteDataSource: DataSource): Any? {
    // Callers must cast the Any? result before use.
    return remoteDataSource.update(updateRequest)
}
