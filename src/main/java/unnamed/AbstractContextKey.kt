package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * safeCast returns the element as an E, or null.
 */
public abstract class AbstractContextKey<B : CoroutineContext.Element, E : B> constructor(
    baseKey: CoroutineContext.Key<B>,
    public val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // A key built on another AbstractContextKey shares that key's topmost base key
    public val baseKey: CoroutineContext.Key<*> = if (baseKey is AbstractContextKey<*, *>) baseKey.baseKey else baseKey
}
