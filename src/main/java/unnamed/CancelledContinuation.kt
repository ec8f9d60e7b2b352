/*
 * Marks a continuation as cancelled, creating a CancellationException that names it when no cause
 * is passed.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class CancelledContinuation(
    continuation: ValueListener<*>,
    cause: Throwable?,
    handled: Boolean
) : AbstractCancelledContinuation(
    cause ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled
) {
    // Updated through resumedUpdater
    @JvmField
    @Volatile
    var _resumed = 0

    companion object {
        /**
         * One updater shared by all instances finds the field by the string "_resumed", so
         * renaming that field breaks it.
         */
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<CancelledContinuation> =
            AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "_resumed")
    }
}
