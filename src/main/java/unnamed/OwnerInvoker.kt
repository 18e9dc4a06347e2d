/*
 * Adapts a PropertyValueHolder into a zero-argument function that asks the holder for its
 * generated property value.
 */
package unnamed

import kotlin.jvm.internal.Lambda

private class OwnerInvoker(
    private val owner: PropertyValueHolder
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = with(owner) {
        generatedPropertyValueImpl(generatedPropertySignature(), generatedToStringAdapter())
    }
}
