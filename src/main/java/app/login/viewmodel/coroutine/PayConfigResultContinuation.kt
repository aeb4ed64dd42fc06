/*
 * Calls viewModel.vipRepository.getPayConfig(map) and returns its result unchanged, suspending in
 * between if the repository call suspends. A direct invoke runs a new instance tied to the given
 * continuation. On resume, label 1 takes the delivered result, and getOrThrow rethrows a failed
 * outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.login.viewmodel.coroutine

import com.ly.camera.beautifulher.vm.VipViewModelMT
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the pay config from the view model's repository.
 */
class PayConfigResultContinuation(
    val viewModel: VipViewModelMT,
    val map: Map<String, Any>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return PayConfigResultContinuation(viewModel, map, p2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result: Any?
        when (label) {
            0 -> {
                outcome.getOrThrow()
                // Must change before the call starts, so a resume after suspension skips the
                // request and reads its result.
                label = 1
                result = (suspend { viewModel.vipRepository.getPayConfig(map) }).startCoroutineUninterceptedOrReturn(this)
                if (result === suspended) {
                    return suspended
                }
            }

            1 -> {
                result = outcome.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached either at once when the call did not suspend, or after a resume with label 1.
        return result
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PayConfigResultContinuation(viewModel, map, completion as Continuation<Any?>)
                as Continuation<Unit>
    }
}
