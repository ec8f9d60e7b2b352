/*
 * Runs coroutine blocks by posting them to an Android Handler. An immediate twin instance skips
 * dispatch when the caller is already on the handler's looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches execution onto the thread of the given [Handler].
 */
internal class di7(private val handler: Handler,
                   private val name: String?,
                   private val invokeImmediately: Boolean
) : ei7() {

    @Volatile
    private var _immediate: di7? = if (invokeImmediately) this else null

    /**
     * A non-immediate instance creates one immediate twin with the same handler and name. An
     * immediate instance uses itself as its twin.
     */
    private val immediate: di7 = _immediate ?: di7(handler, name, true).apply {
        _immediate = this
    }

    override fun Q(): sh7 = immediate

    /**
     * Dispatch is skipped only for the immediate variant on the handler's own looper; the plain
     * variant always posts.
     */
    override fun P(context: CoroutineContext): Boolean = !invokeImmediately || Looper.myLooper() != handler.looper

    override fun O(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /**
     * Equality and hash depend only on the handler's identity, so the plain and immediate variants
     * for one handler are equal.
     */
    override fun equals(other: Any?): Boolean = other is di7 && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun toString(): String = R() ?: (name ?: handler.toString()).let {
        if (invokeImmediately) "$it.immediate" else it
    }
}
