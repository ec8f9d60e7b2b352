/*
 * Predicate over reflected methods that rejects synthetic methods first, then, only when the class
 * is an enum, the exact values() and valueOf(String) signatures.
 */
package unnamed

import java.lang.reflect.Method
import java.util.Arrays
import kotlin.jvm.internal.Lambda

// Accepts a method unless it is synthetic or the generated values()/valueOf(String) of an enum
public class EnumSyntheticFilter(val reflectedClass: ReflectedClass) : Lambda<Boolean>(1), Function1<Method, Boolean> {
    override fun invoke(method: Method): Boolean {
        if (method.isSynthetic) {
            return false
        }
        if (reflectedClass.isEnum()) {
            // Matching is by exact signature, so an enum's valueOf(Int) or values(String) still
            // passes; valueOf checks the parameter array by content.
            val isValuesOrValueOf = when (method.name) {
                "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                "values" -> method.parameterTypes.isEmpty()
                else -> false
            }
            if (isValuesOrValueOf) {
                return false
            }
        }
        return true
    }
}
