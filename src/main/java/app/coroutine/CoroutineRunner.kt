@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs this block right away in the current thread with the context of [onItem] installed,
 * then resumes [onItem] with the result unless the block suspended.
 */
fun <T, R> (suspend T.() -> R).startUndispatched(receiver: T, onItem: Continuation<R>) {
    // Every later resume goes through this probed continuation, so debug probes record the
    // coroutine as created here.
    val cro = probeCoroutineCreated(onItem)
    val result: Any? = try {
        val context = onItem.context
        // Thread context elements of onItem are installed only while the block runs synchronously,
        // and the finally block restores them even when it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, cro)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension is delivered to onItem instead of propagating to the
        // caller.
        cro.resumeWith(Result.failure(e))
        return
    }
    // On suspension the block resumes cro itself later, so resuming here would complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        cro.resumeWith(Result.success(result as R))
    }
}

/**
 * Runs [onZone] right away with this scope coroutine as its completion and returns
 * either its unboxed result or [COROUTINE_SUSPENDED].
 */
internal fun <T, R> ScopeCoroutine<T>.runScoped(
    receiver: R,
    onZone: suspend R.() -> T
): Any? {
    var onMask: Any? =
        try { onZone.startCoroutineUninterceptedOrReturn(receiver, this) }
        catch (e: Throwable) { CompletedExceptionally(e) }
    onMask =
        if (onMask === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            val state: Any? = makeCompletingOnce(onMask)
            if (state === COMPLETING_WAITING_CHILDREN) {
                // children are still running, the result is delivered later
                COROUTINE_SUSPENDED
            } else {
                // A failed body is rethrown to the caller rather than returned as a value.
                if (state is CompletedExceptionally) throw state.cause
                state.unboxState()
            }
        }
    return onMask
}
