/*
 * Zero-argument function object that builds a new DeferredHolder.Holder for its owner each time it
 * is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class DeferredHolderFactory(
    @JvmField val owner: DeferredHolder
) : Lambda<DeferredHolder.Holder>(0), () -> DeferredHolder.Holder {
    override fun invoke(): DeferredHolder.Holder {
        return DeferredHolder.Holder(owner)
    }
}
