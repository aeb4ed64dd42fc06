package app.login.repository.coroutine

class AliPaySuspendLambda(
    private val dataSource: DataSource,
    private val map: Map<String, Any>
) {
    /**
     * Each call passes the same map to requestBarrageLibrary; this class caches no result.
     */
    suspend operator fun invoke(): ObjectResult<PayClient> {
        return dataSource.requestBarrageLibrary(map)
    }
}
