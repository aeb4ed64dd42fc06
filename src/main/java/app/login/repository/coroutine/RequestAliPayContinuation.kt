@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.login.repository.coroutine

import app.login.data.repository.source.remote.coroutine.DataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of a suspended [DataSource.requestAliPay] call.
 */
class RequestAliPayContinuation(val outer: DataSource, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells requestAliPay that it is being resumed.
        label = label or Int.MIN_VALUE
        // Re-enters requestAliPay with this object, so it continues from the saved label and the
        // result stored above.
        return outer.requestAliPay(null, this)
    }
}
