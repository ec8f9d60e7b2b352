/*
 * Resumes a ValueListener with a value, choosing the route by whether it is a
 * DispatchedContinuation and what its dispatcher needs. A dispatched continuation stores its
 * converted state and goes either to its dispatcher or onto the current thread's unconfined event
 * loop; otherwise it is resumed in place while the event loop's use count is held, and tasks
 * queued meanwhile are drained. Two named AngleBracketed constants are also exposed.
 */
package unnamed

public object ResumeSupport {
    @JvmField
    public val UNDEFINED: AngleBracketed = AngleBracketed("UNDEFINED")

    @JvmField
    public val REUSABLE_CLAIMED: AngleBracketed = AngleBracketed("REUSABLE_CLAIMED")

    @JvmStatic
    public fun <T> ValueListener<T>.resumeDispatched(value: Any?, onCancellation: SingleArgFunction<Throwable, Unit>? = null): Unit {
        if (this is DispatchedContinuation<T>) { // fast path for a known case
            // Folds the value and optional cancellation callback into one state; the inline path
            // below still checks it for CompletedWithCancellation.
            val result = toState(value, onCancellation)
            if (dispatcher.isDispatchNeeded(context)) { // hand over to the dispatcher
                _state = result // update state
                resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                val eventLoop = ThreadSchedulers.current()
                if (eventLoop.isUnconfined) { // very special check
                    // Dispatcher is unconfined -- use unconfined optimizations, but update state
                    _state = result // update state
                    resumeMode = 1
                    eventLoop.enqueue(this)
                } else {
                    // not know dispatcher & unconfined -- treat as unknown generic dispatcher
                    eventLoop.incrementUseCount(true)
                    try {
                        var resumed = false
                        val job = context[Job]
                        // An inactive job overrides the value: the cancellation callback, if any,
                        // gets the job's cancellation exception, and the continuation is resumed
                        // with that failure instead.
                        if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            if (result is CompletedWithCancellation) {
                                result.onCancellation.invoke(cause)
                            }
                            resumeWith(createFailure(cause))
                            resumed = true
                        }
                        if (!resumed) {
                            val ownerContinuation = continuation
                            val ownerContext = ownerContinuation.context
                            // Enters the continuation's thread context; when elements were
                            // installed, an owner is looked up, and the restore in the finally
                            // block runs only if there is none or it clears.
                            val ownerCount = updateThreadContext(ownerContext, countOrElement)
                            val ownerOrNull = if (ownerCount !== NO_THREAD_ELEMENTS) {
                                findContinuationOwner(ownerContinuation, ownerContext, ownerCount)
                            } else {
                                null
                            }
                            try {
                                continuation.resumeWith(value)
                            } finally {
                                if (ownerOrNull == null || ownerOrNull.tryClear()) {
                                    restoreThreadContext(ownerContext, ownerCount)
                                }
                            }
                        }
                        // Runs every task queued on this event loop during the resume before the
                        // use count is released.
                        while (eventLoop.processNextTask()) {
                        }
                    } catch (e: Throwable) {
                        // A throwable from the resume or the drained tasks goes to
                        // handleFatalException rather than to the caller.
                        handleFatalException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        } else {
            // Any other listener is resumed directly with the raw value, without state conversion.
            resumeWith(value)
        }
    }
}
