/*
 * Single-argument function that returns its input unchanged.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object IdentityFunction : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return value
    }

}
