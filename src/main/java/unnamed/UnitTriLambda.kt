/*
 * Implements jg6 through f, ignoring all three arguments and returning Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object UnitTriLambda : Lambda<Any?>(3), jg6<Any?, Any?, Any?, Unit> {
    override fun f(p1: Any?, p2: Any?, p3: Any?): Unit = Unit
}
