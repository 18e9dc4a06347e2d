/*
 * Starts coroutines by resuming them with Unit, through their interceptor, in cancellable mode. If
 * creating or starting throws, the throwable is not rethrown; it is passed as a failure to the
 * receiver or completion continuation. onCancellation is forwarded unchanged.
 */
package unnamed

import kotlinx.coroutines.internal.resumeCancellableWith

internal fun Continuation<Unit>.startCoroutineUnintercepted(receiver: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (exception: Throwable) {
        receiver.resumeWith(Result.failure(exception))
    }
}

internal fun <R, T> SuspendBlock<R, Continuation<T>, Any?>.startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: Function1<Throwable, Unit>? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (exception: Throwable) {
        completion.resumeWith(Result.failure(exception))
    }
}
