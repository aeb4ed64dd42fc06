package app.yok.coroutine

import kotlin.jvm.internal.Ref

// 打点接口
suspend fun reqReport(map: Ref.ObjectRef<Map<String, Any>>) {
    try {
        // Failures are swallowed here, so callers never see an error.
        serviceClient().reqReport(map.element)
    } catch (e: Exception) {
        // a failed report is ignored
    }
}
