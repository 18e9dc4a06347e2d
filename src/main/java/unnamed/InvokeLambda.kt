/*
 * A zero-argument lambda that builds KTypeImplArguments from the captured KTypeImpl.
 */
package unnamed

import kotlin.jvm.internal.Lambda

private class InvokeLambda(private val outer: KTypeImpl) :
    Lambda<KTypeImpl.KTypeImplArguments>(0),
    Function0<KTypeImpl.KTypeImplArguments> {
    override fun invoke() = KTypeImpl.KTypeImplArguments(outer)
}
