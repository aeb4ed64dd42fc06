package app.login.repository.coroutine

class WechatPaySuspendLambda(
    private val dataSource: DataSource,
    private val map: Map<String, Any>
) {
    /**
     * Each call passes the stored map unchanged to requestWechatPay; no result is cached here.
     */
    suspend operator fun invoke(): ObjectResult<WeChatPayClient> {
        return dataSource.requestWechatPay(map)
    }
}
