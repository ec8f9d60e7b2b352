/*
 * Base for dispatchers that serve as the ContinuationInterceptor element of a coroutine context.
 * Subclasses supply dispatch, and interceptContinuation wraps each continuation in a
 * DispatchedContinuation bound to this dispatcher. Lookup and removal accept both
 * ContinuationInterceptor itself and AbstractContextKey keys rooted at it.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (key is AbstractContextKey<*, *>) {
            // A polymorphic key matches when it is this element's key or its topmostKey is; the
            // result still goes through safeCast, which may yield null.
            if (this.key === key || key.topmostKey === this.key) {
                (key.safeCast(this) as? CoroutineContext.Element) as E?
            } else {
                null
            }
        } else if (ContinuationInterceptor === key) {
            this as E
        } else {
            null
        }

    /**
     * The cast to DispatchedContinuation means only continuations made by interceptContinuation
     * may be passed here; a reusable value that is not a CancellableContinuationImpl is left as
     * is.
     */
    override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Освобождаем родительский handle переиспользуемой continuation.
        val reusable = (continuation as DispatchedContinuation<*>)._reusableCancellableContinuation
        val cancellable = reusable as? CancellableContinuationImpl<*>
        if (cancellable != null) {
            (cancellable._parentHandle as DisposableHandle?)?.dispose()
            cancellable._parentHandle = NonDisposableHandle
        }
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key is AbstractContextKey<*, *>) {
            // Removal mirrors get: the dispatcher is dropped only when the key matches and
            // safeCast accepts it, otherwise the context is returned unchanged.
            if ((this.key === key || key.topmostKey === this.key) && key.safeCast(this) != null) {
                EmptyCoroutineContext
            } else {
                this
            }
        } else {
            if (ContinuationInterceptor === key) EmptyCoroutineContext else this
        }

    override fun toString(): String =
        "${javaClass.simpleName}@$hexAddress"

    /**
     * The companion doubles as the polymorphic key, and its cast lambda admits only
     * CoroutineDispatcher elements.
     */
    companion object Key : AbstractContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it -> (it as? CoroutineDispatcher) ?: null }
    )
}
