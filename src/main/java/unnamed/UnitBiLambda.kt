/*
 * Two-argument function that ignores both inputs and always returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object UnitBiLambda : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
