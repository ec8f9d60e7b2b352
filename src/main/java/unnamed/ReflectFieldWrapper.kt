/*
 * Wraps a reflected field as a content descriptor. The field's generic type is mapped to a
 * matching type holder, enum constants are marked hidden, and the field is never expandable.
 */
package unnamed

import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.WildcardType

class ReflectFieldWrapper(val field: Field) : ReflectMember(), ContentDescriptor {

    /**
     * Examples: an int field gives ReflectClassType, and a String[] field gives ReflectArrayType.
     * A List<String> field is a ParameterizedType, so it falls to the else branch and gives
     * ReflectType, as does a plain non-array class.
     */
    override val contentSource: TypeHolder
        get() = when (val type = field.getGenericType()) {
            is GenericArrayType -> ReflectArrayType(type)
            is Class<*> -> if (type.isPrimitive) ReflectClassType(type) else if (type.isArray) ReflectArrayType(type) else ReflectType(type)
            is WildcardType -> ReflectWildcardType(type)
            else -> ReflectType(type)
        }

    override val isExpandable: Boolean
        get() = false

    override val isHidden: Boolean
        get() = field.isEnumConstant

    override val member: Member
        get() = field
}
