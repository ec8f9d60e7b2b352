/*
 * Reflection array type built from a component type. Its name appends [] to the component's
 * rendering, and equality accepts any GenericArrayType with an equal component.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(private val componentType: Type) : GenericArrayType, Type {

    override fun getGenericComponentType(): Type {
        return componentType
    }

    override fun getTypeName(): String {
        return "${typeToString(componentType)}[]"
    }

    override fun toString(): String {
        return typeName
    }

    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && componentType == other.genericComponentType
    }

    /**
     * Consistent with equals, which compares only the component type.
     */
    override fun hashCode(): Int {
        return componentType.hashCode()
    }
}
