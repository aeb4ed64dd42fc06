package app.login.repository.coroutine

import app.login.data.repository.source.remote.coroutine.DataSource
import com.ly.camera.beautifulher.bean.MTCommonResultData

class BarrageLibraryRequest(
    private val dataSource: DataSource,
    private val map: Map<String, Any>
) {
    /**
     * Each call passes the same map to requestBarrageLibrary; this class caches no result.
     */
    suspend operator fun invoke(): MTCommonResultData<Any?> {
        return dataSource.requestBarrageLibrary(map)
    }
}
