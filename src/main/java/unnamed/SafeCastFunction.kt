/*
 * Returns the context element if it is a KeyedCloseable, and null otherwise.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object SafeCastFunction : Function1<CoroutineContext.Element, KeyedCloseable?> {
    override fun invoke(element: CoroutineContext.Element): KeyedCloseable? {
        return element as? KeyedCloseable
    }
}
