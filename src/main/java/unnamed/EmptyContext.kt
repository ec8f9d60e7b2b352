/*
 * Holds no elements: get always returns null, fold returns the initial value untouched, and
 * minusKey returns this same object.
 */
package unnamed

import java.io.Serializable

/**
 * An empty coroutine context.
 */
public object EmptyContext : CoroutineContext, Serializable {
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    /**
     * A constant hash fits a singleton whose equality is identity.
     */
    override fun hashCode(): Int = 0
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun toString(): String = "EmptyCoroutineContext"
}
