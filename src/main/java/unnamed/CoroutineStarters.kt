/*
 * Starts suspend lambdas without a dispatcher, so each block runs at once in the caller's thread
 * until its first suspension. Both functions cast the lambda to a two-argument function taking the
 * receiver and a continuation. startCoroutine reports the result to a plain Continuation.
 * invokeAndAwait finishes a ScopeCoroutine and turns its final state into a return value or a
 * thrown exception. COROUTINE_SUSPENDED means the outcome comes later through the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.unboxState

internal object CoroutineStarters {
    /**
     * Runs this block with [receiver] directly in the calling thread and resumes [completion]
     * with its outcome, unless the block suspended.
     */
    @JvmStatic
    internal fun <R, T> (suspend R.() -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>
    ) {
        // Registers completion with the coroutine debug probes before the block starts.
        probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // Installs the context's thread-local elements for the call; the finally restores the
            // caller's values even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw is delivered to completion instead of reaching the caller, and
            // the return stops a second resume below.
            completion.resumeWithException(e)
            return
        }
        // A block that suspended resumes completion itself later, so resuming here would complete
        // it twice.
        if (result !== COROUTINE_SUSPENDED) completion.resume(result as T)
    }

    /**
     * Runs [block] with [receiver] directly and completes [coroutine] with its outcome.
     * Returns [COROUTINE_SUSPENDED] when the block suspended or the coroutine still waits for its children.
     */
    @JvmStatic
    internal fun <T, R> invokeAndAwait(
        coroutine: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result = run {
            var r: Any? = null
            try {
                // The coroutine serves as the continuation, so a block that suspends later resumes
                // the scope coroutine directly.
                r = (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
            } catch (e: Throwable) {
                // Wrapping the throwable as a state lets makeCompletingOnce handle failure the
                // same way as a value.
                r = CompletedExceptionally(e, false)
            }
            r
        }
        return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            val state = coroutine.makeCompletingOnce(result)
            // The coroutine cannot finish while children are active, so the caller is told to
            // suspend until they complete.
            if (state === COMPLETING_WAITING_CHILDREN)
                COROUTINE_SUSPENDED
            else {
                if (state is CompletedExceptionally) {
                    val cause = state.cause
                    val continuation = coroutine.uCont
                    // When stack-trace recovery is on and the continuation exposes frames, the
                    // rethrown exception gets the caller's frames.
                    throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                        recoverStackTrace(cause, continuation)
                    else
                        cause
                }
                // Unwraps the internal completion state into the plain result value.
                state.unboxState()
            }
        }
    }
}
