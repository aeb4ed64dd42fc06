/*
 * Wraps one barrage library fetch: the DataSource and parameter map are fixed at construction, and
 * invoking the object makes the call, so it reads like a function.
 */
package app.login.repository.coroutine

import app.login.data.repository.source.remote.coroutine.DataSource
import app.login.data.repository.source.remote.coroutine.toHeaders
import com.ly.camera.beautifulher.bean.MTCommonResultData

class BarrageLibraryRequest(
    private val dataSource: DataSource,
    private val map: Map<String, Any>
) {
    /**
     * Each call passes the same map as header strings to barrageLibrary; this class caches no
     * result.
     */
    suspend operator fun invoke(): MTCommonResultData<Any?> {
        return dataSource.barrageLibrary(map.toHeaders())
    }
}
