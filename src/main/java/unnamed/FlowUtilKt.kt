/*
 * Thin top-level wrappers that pass flow creation, collection into a target and cancellation on to
 * their helper objects.
 */
package unnamed

fun <T> createSharedFlow(block: suspend FlowEmitter<T>.() -> Unit): FlowHandle<T> {
    return FlowBuilders.create(block)
}

suspend fun <T> collectUntil(targetFlow: FlowTarget<T>, sourceFlow: FlowSource<T>) {
    return FlowCollecting.collectInto(targetFlow, sourceFlow)
}

fun cancelFlow(flow: FlowTarget<*>) {
    FlowCancellation.cancel(flow)
}
