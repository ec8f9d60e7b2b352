/*
 * Cancels a continuation when its job is cancelled. For a reusable dispatched continuation, it may
 * instead store the cancellation in the dispatched continuation's reusable slot and skip the
 * direct cancel.
 */
package unnamed

import java.util.concurrent.CancellationException

class CancelContinuationHandler(
    val continuation: CancellableContinuation<*>
) : CancelHandler() {
    override fun invoke(cause: Throwable?) = onCancellation(cause)

    override fun onCancellation(cause: Throwable?) {
        val child = continuation
        val cancellation: CancellationException = job.getCancellationException()
        var postponed = false
        // In reusable mode (2) the cancellation is first handed to the dispatched continuation
        if (child.resumeMode == 2) {
            val dispatched = child.delegate as? DispatchedContinuation<*>
            if (dispatched != null) {
                // This is a compare-and-set retry loop: a failed swap means another thread changed
                // the slot, so the state is read again.
                while (true) {
                    val state = dispatched._reusableCancellableContinuation
                    // A claimed slot receives the cancellation exception, and a throwable already
                    // in the slot is left alone. Any other state is cleared to null, and the
                    // continuation is then cancelled and detached below.
                    if (state == CLAIMED_STATE) {
                        if (!DispatchedContinuation.reusableStateUpdater.compareAndSet(dispatched, CLAIMED_STATE, cancellation)) {
                            continue
                        }
                        postponed = true
                    } else if (state is Throwable) {
                        postponed = true
                    } else {
                        if (!DispatchedContinuation.reusableStateUpdater.compareAndSet(dispatched, state, null)) {
                            continue
                        }
                        postponed = false
                    }
                    break
                }
            }
        }
        if (!postponed) {
            child.cancel(cancellation)
            child.detachChild()
        }
    }
}
