/*
 * Exposes kr6.c as a one-argument function value taking a Class.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object ClassInfoMapper : Lambda<Any?>(1), (Class<*>) -> Any? {
    override fun invoke(p0: Class<*>): Any? {
        return kr6.c(p0)
    }
}
