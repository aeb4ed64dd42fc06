/*
 * Runs as a two-argument suspend block. On first entry it starts a PayConfigResultContinuation on
 * Dispatchers.IO through withContext, and it is resumed with the request's result when that work
 * finishes. If the result is an MTCommonResultData.Success, its data is written to the view
 * model's payConfigLiveData; any other result is dropped. The label field records which step comes
 * next, so invokeSuspend has to run first with label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.login.viewmodel.coroutine

import androidx.lifecycle.MutableLiveData
import com.ly.camera.beautifulher.bean.MTCommonResultData
import com.ly.camera.beautifulher.vm.VipViewModelMT
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the pay config on the IO dispatcher and publishes it when the request succeeded.
 */
class PayConfigContinuation(
    val viewModel: VipViewModelMT,
    val map: Map<String, Any>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 means not started and 1 means waiting for the IO result; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Builds a fresh instance bound to the caller's continuation instead of reusing this one,
        // so each call starts at label 0.
        return PayConfigContinuation(viewModel, map, p2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result: Any?
        when (label) {
            0 -> {
                outcome.getOrThrow()
                val dispatcher = Dispatchers.IO
                val block = PayConfigResultContinuation(viewModel, map, null)
                // Set before the inner block starts, so that a later resume lands in the branch
                // that reads the result.
                label = 1
                // This continuation is resumed with the request's result once the IO work is done.
                result = suspend {
                    withContext(dispatcher, block as suspend CoroutineScope.() -> Any?)
                }.startCoroutineUninterceptedOrReturn(this)
                if (result === suspended) {
                    return suspended
                }
            }

            1 -> {
                result = outcome.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (result is MTCommonResultData.Success<*>) {
            (viewModel.payConfigLiveData as MutableLiveData<Any?>)
                .value = result.data
        }

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PayConfigContinuation(viewModel, map, completion as Continuation<Any?>)
                as Continuation<Unit>
    }
}
