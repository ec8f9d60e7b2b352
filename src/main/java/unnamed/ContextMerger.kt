/*
 * Folding step that adds one element to an accumulated coroutine context, replacing any element
 * with the same key and keeping the af6.D element last.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

object ContextMerger : Lambda<CoroutineContext>(2), Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Removing the element's key first means a duplicate key is replaced, not kept twice.
        val minusKey = acc.minusKey(element.key)
        // When nothing else remains, the element alone is the result.
        if (minusKey === EmptyCoroutineContext) {
            return element
        }
        // The af6 element, if present, is always moved to the end of the combined context
        val interceptor = minusKey[af6.D]
        return if (interceptor == null) {
            ye6(minusKey, element)
        } else {
            val left = minusKey.minusKey(af6.D)
            if (left === EmptyCoroutineContext) {
                ye6(element, interceptor)
            } else {
                ye6(ye6(left, element), interceptor)
            }
        }
    }
}
