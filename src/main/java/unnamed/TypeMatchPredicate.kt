/*
 * Predicate reporting whether a value is an instance of the matcher's type.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TypeMatchPredicate(val holder: EventProcessor.TypeMatcher) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Class.isInstance returns false for null, and the Boolean is returned boxed as Any.
     */
    override fun invoke(value: Any?): Any = holder.type.isInstance(value)
}
