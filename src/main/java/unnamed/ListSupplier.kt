/*
 * A zero-argument function object that returns the same list reference it was built with on every
 * call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ListSupplier(private val items: List<Any?>) : Function0<Any?>, Lambda<Any?>(0) {

    override fun invoke() = items
}
