/*
 * Describes a reflective call target: a Member with its return and parameter types, plus call,
 * which runs it on an argument array. checkArguments throws IllegalArgumentException when the
 * counts differ, for example arity 2 with three arguments.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Caller<out M : Member> {
    val returnType: Type
    val parameterTypes: List<Type>
    val member: M

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    object CallerHelpers {
        fun <M : Member> checkArguments(caller: Caller<M>, args: Array<out Any?>) {
            if (caller.arity != args.size) {
                throw IllegalArgumentException("Callable expects " + caller.arity + " arguments, but " + args.size + " were provided.")
            }
        }
    }
}
