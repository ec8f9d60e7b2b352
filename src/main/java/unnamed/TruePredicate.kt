/*
 * One-argument predicate returning true for every input, including null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object TruePredicate : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = true
}
