/*
 * Wraps a reflection Type so wrappers compare, hash and print by that type, and wrap picks the
 * subclass.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class JavaType : ReflectElement {

    protected abstract val reflectType: Type

    override fun equals(other: Any?): Boolean =
        other is JavaType && reflectType == other.reflectType

    override fun hashCode(): Int = reflectType.hashCode()

    override fun toString(): String = javaClass.name + ": " + reflectType

    companion object {
        /**
         * Checks run in order: int becomes primitive, int[] or T[] becomes array, and ? extends T
         * becomes wildcard. Anything else, such as String or List<T>, becomes classifier.
         */
        fun wrap(type: Type): JavaType =
            when {
                type is Class<*> && type.isPrimitive -> PrimitiveJavaType(type)
                type is GenericArrayType || type is Class<*> && type.isArray -> ArrayJavaType(type)
                type is WildcardType -> WildcardJavaType(type)
                else -> ClassifierJavaType(type)
            }
    }
}
