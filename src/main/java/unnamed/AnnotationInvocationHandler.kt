/*
 * Backs proxy objects that stand in for annotation instances by routing each reflective call on
 * the method's name alone, without looking at its parameter types.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * An [InvocationHandler] for annotation instances: handles `annotationType`, `equals`, `hashCode`,
 * `toString`, and returns the values stored in [valueMap] for the other methods.
 */
class AnnotationInvocationHandler(
    val annotationClass: Class<*>,
    val toStringValue: LazyValue,
    toStringProperty: PropertyRef?,
    val hashCodeValue: LazyValue,
    hashCodeProperty: PropertyRef?,
    val equalsHandler: EqualityCheck,
    val valueMap: Map<String, Any?>
) : InvocationHandler {
    val toStringGetter: PropertyRef? = null
    val hashCodeGetter: PropertyRef? = null

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "annotationType" -> return annotationClass
            "equals" -> if (args != null && args.size == 1) return equalsHandler.check(args.single())
            "hashCode" -> return hashCodeValue.value
            "toString" -> return toStringValue.value
        }

        // containsKey is checked rather than a null result, so an element whose stored value is
        // null is still returned instead of being reported as unsupported.
        if (valueMap.containsKey(method.name)) {
            return valueMap[method.name]
        }

        // A null args array is shown as an empty list in the message, for example "(args: [])".
        throw ValidationFailure("Method is not supported: $method (args: ${(args ?: emptyArray<Any?>()).toList()})")
    }
}
