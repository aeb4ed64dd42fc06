/*
 * Sends an update request through getUpdateStatus, which forwards it to DataSource.update, and
 * casts the untyped answer to MTCommonResultData<MTUpdateBean> inside safeApiCall.
 */
package app.camera.update.launcher.data.repository

import app.camera.photo.core.model.repository.datasource.getUpdateStatus
import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.MTUpdateBean
import com.ly.camera.beautifulher.bean.MTUpdateRequest
import com.ly.camera.beautifulher.util.safeApiCall

/**
 * Asks the remote DataSource for the update status.
 */
class MainRepository(private val dataSource: DataSource) {
    /**
     * Only the outer class is checked when casting; MTUpdateBean is erased and is first checked
     * where data is read.
     */
    suspend fun getMainUpdate(body: MTUpdateRequest): MTCommonResultData<MTUpdateBean> =
        safeApiCall { getUpdateStatus(body, dataSource) as MTCommonResultData<MTUpdateBean> }
}
