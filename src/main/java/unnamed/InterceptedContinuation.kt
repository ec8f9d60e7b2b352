/*
 * A continuation base that copies the completion's coroutine context at construction. On release
 * it hands its intercepted continuation back to the TaskDispatcher found in that context.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal abstract class InterceptedContinuation
internal constructor(completion: Continuation<Any?>?) : ff6(completion) {
    @Transient private var intercepted: Continuation<Any?>? = null

    private val _context: CoroutineContext? = if (completion == null) null else completion.context

    // Throws when built with a null completion, because no context was copied then.
    override val context: CoroutineContext
        get() = _context!!

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // The dispatcher is not called when nothing was intercepted or when the intercepted
        // continuation is this object itself.
        if (intercepted != null && intercepted !== this) {
            context[TaskDispatcher.KEY]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = gf6.a
    }
}
