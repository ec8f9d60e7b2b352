/*
 * Wraps reflection types so that they compare by the underlying Type, and of() chooses the
 * concrete wrapper for a given Type.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class TypeWrapper : TypeHolder {

    companion object {

        @JvmStatic
        fun of(type: Type): TypeWrapper = when {
            type is Class<*> && type.isPrimitive -> ReflectClassType(type)
            type is GenericArrayType || (type is Class<*> && type.isArray) -> GenericArrayTypeWrapper(type)
            type is WildcardType -> WildcardTypeWrapper(type)
            else -> ClassTypeWrapper(type)
        }
    }

    abstract val type: Type

    /**
     * Equality ignores the wrapper subclass, so any two wrappers of the same Type are equal, and
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean =
        other is TypeWrapper && type == other.type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "${javaClass.name}: $type"
}
