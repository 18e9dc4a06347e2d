/*
 * Adds suppressed exceptions through a Throwable.addSuppressed found by reflection, and does
 * nothing when no such method was found. It also supplies a default platform delegate, and both
 * methods are open for subclasses to override. The method lookup runs once, when the nested holder
 * object is first used.
 */
package unnamed

import java.lang.reflect.Method

open class ThrowableHelper {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createDelegate(): PlatformDelegate = DefaultPlatformDelegate()

    // Resolves Throwable.addSuppressed reflectively; stays null when the runtime has no such method.
    private object SuppressMethodHolder {
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var addMethod: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    // single() throws if an addSuppressed overload does not take exactly one
                    // parameter.
                    if (method.parameterTypes.single() == Throwable::class.java) {
                        addMethod = method
                        break
                    }
                }
            }
            addSuppressedMethod = addMethod
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
