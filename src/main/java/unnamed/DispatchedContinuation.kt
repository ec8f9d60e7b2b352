/*
 * Wraps a continuation so that resuming it with a value goes through a coroutine dispatcher.
 * onValue either stores the resulting state in _state and queues this task, on the dispatcher or
 * on the current thread's unconfined event loop, for takeState to read later, or resumes the
 * wrapped continuation at once on the calling thread inside that continuation's thread context.
 * The context and the caller frame both come from the wrapped continuation.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class DispatchedContinuation<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: ValueListener<T>
) : DispatchedTask<T>(-1), CallerFrame, ValueListener<T> {
    @JvmField
    @Suppress("PropertyName")
    var _state: Any? = ResumeSupport.undefinedMarker

    /**
     * Computed once at construction and handed to updateThreadContext on every direct resume.
     */
    internal val countOrElement = subscription.fold(0, countAll)!!

    @Volatile
    @JvmField
    internal var _reusableCancellableContinuation: Any? = null

    override val callerFrame: CallerFrame? get() = continuation as? CallerFrame

    override fun cancelResult(state: Any?, cause: Throwable) {
        // Only a CompletedWithCancellation state gets its cancellation callback; any other state
        // is ignored.
        if (state is CompletedWithCancellation) state.onCancellation(cause)
    }

    override fun onValue(value: T) {
        val context = continuation.subscription
        val state = value.toState(null)
        // When the dispatcher needs to dispatch, the state waits in _state and this task is
        // queued; takeState hands it back when the task runs.
        if (dispatcher.isDispatchNeeded(context)) {
            _state = state
            resumeMode = 0
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadSchedulers.current()
            if (eventLoop.isUnconfinedEnabled) {
                // an unconfined loop is already running: queue on it
                _state = state
                resumeMode = 0
                eventLoop.dispatchUnconfined(this)
            } else {
                // resume in place, then drain what the resumption queued
                eventLoop.incrementUseCount(true)
                // The use count goes up before resuming and comes down in finally, even when
                // resuming or draining throws.
                try {
                    val currentContext = subscription
                    val oldValue = updateThreadContext(currentContext, countOrElement)
                    try {
                        continuation.onValue(value)
                    } finally {
                        // The thread context is restored even if onValue throws, and before the
                        // queued unconfined events are drained.
                        restoreThreadContext(currentContext, oldValue)
                    }
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (e: Throwable) {
                    // Any throwable from resuming or draining goes to handleFatalException and
                    // does not reach the caller of onValue.
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }

    override fun takeState(): Any? {
        val state = _state
        // Putting the marker back means the same state is never handed out twice.
        _state = ResumeSupport.undefinedMarker
        return state
    }

    override fun toString(): String =
        "DispatchedContinuation[$dispatcher, ${continuation.debugToString()}]"

    override fun delegate(): ValueListener<T> = this

    override val subscription: CoroutineContext get() = continuation.subscription

    companion object {
        @JvmField
        internal val reusableUpdater = AtomicReferenceFieldUpdater.newUpdater<DispatchedContinuation<*>, Any>(
            DispatchedContinuation::class.java,
            Any::class.java, "_reusableCancellableContinuation"
        )
    }
}
