package app.camera.update.launcher.data.repository

import app.camera.photo.core.model.repository.datasource.VipRepository
import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.bean.MTUpdateBean
import com.ly.camera.beautifulher.bean.MTUpdateRequest
import com.ly.camera.beautifulher.util.safeApiCall

typealias HsAiSingle = app.camera.update.coroutine.HsAiRepository
typealias HsAiRepository = app.camera.update.coroutine.HsAiRepository

/**
 * The main repository (MainRepository): asks the remote DataSource for the update status.
 */
class MainSingle(private val dataSource: DataSource) {
    suspend fun getMainUpdate(body: MTUpdateRequest): MTCommonResultData<MTUpdateBean> =
        safeApiCall { VipRepository(body, dataSource) as MTCommonResultData<MTUpdateBean> }
}
