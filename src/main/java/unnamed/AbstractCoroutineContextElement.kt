/*
 * Base for context elements built from just a key: each CoroutineContext.Element operation is
 * overridden only to forward to the interface's own default, so a subclass supplies key and
 * inherits fold, get, minusKey and plus.
 */
package unnamed

abstract class AbstractCoroutineContextElement(
        override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element {
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
            super.fold(initial, operation)

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            super.get(key)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
            super.minusKey(key)

    public override fun plus(context: CoroutineContext): CoroutineContext =
            super.plus(context)
}
