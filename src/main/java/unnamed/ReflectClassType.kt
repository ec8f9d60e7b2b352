/*
 * Wraps a Java Class as a type, exposing it as the reflective Type and as a primitive type.
 */
package unnamed

import java.lang.reflect.Type

internal class ReflectClassType(private val reflectType: Class<*>) : TypeWrapper(), JavaTypeHolder {

    override val type: Type
        get() = reflectType

    override val primitiveType: PrimitiveType?
        get() {
            // void is excluded before the name lookup and yields null.
            if (reflectType == Void.TYPE) return null
            return JvmPrimitiveType.get(reflectType.name).primitiveType
        }
}
