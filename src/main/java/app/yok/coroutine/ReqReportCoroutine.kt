package app.yok.coroutine


// 打点接口
suspend fun reqReport(map: Map<String, Any>) {
    try {
        // Failures are swallowed here, so callers never see an error.
        serviceClient().reqReport(map)
    } catch (e: Exception) {
        // a failed report is ignored
    }
}
