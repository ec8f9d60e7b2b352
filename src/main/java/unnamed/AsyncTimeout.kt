package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * This timeout uses a background thread to take action exactly when the timeout occurs.
 *
 * Subclasses should override [timedOut] to take action when a timeout occurs. This method will be
 * invoked by the shared watchdog thread, so it should not do any long-running operations. Otherwise
 * we risk starving other timeouts from being triggered.
 *
 * Callers should call [enter] before doing work that is subject to timeouts, and [exit] afterwards.
 * The return value of [exit] indicates whether a timeout was triggered. Note that the call to
 * [timedOut] is asynchronous, and may be called after [exit].
 *
 * Multiple `AsyncTimeout` instances may sit in the queue at once.
 */
open class AsyncTimeout : Timeout() {
    /** True if this node is currently in the queue.  */
    var inQueue = false

    /** The next node in the linked list.  */
    var next: AsyncTimeout? = null

    /** If scheduled, this is the time that the watchdog should time this out.  */
    var timeoutAt = 0L

    /**
     * Queues this timeout. It must be balanced by exit before the next enter, or the check throws.
     */
    fun enter() {
        check(!inQueue) { "Unbalanced enter/exit" }
        val c = AsyncTimeout::class.java
        val timeoutNanos = this.timeoutNanos
        val hasDeadline = this.hasDeadline
        // With neither a timeout nor a deadline nothing is queued, so inQueue stays false and exit
        // returns false at once.
        if (timeoutNanos == 0L && !hasDeadline) {
            return  // No timeout and no deadline? Don't bother with the queue.
        }
        inQueue = true
        synchronized(c) {
            // The first enter creates the sentinel head and starts a watchdog. Once an idle
            // watchdog clears head, the next enter starts a new one.
            if (head == null) {
                head = AsyncTimeout()
                WatchdogThread().start()
            }
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap
                // around, minus is used to correct for that.
                timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                timeoutAt = deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            var prev = head
            while (true) {
                // Comparing remaining times relative to now, not raw timeoutAt values, keeps the
                // order right when nanoTime wraps. Ties go after existing nodes because the test
                // is strict.
                if (prev!!.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    next = prev.next
                    prev.next = this
                    if (prev === head) {
                        (c as java.lang.Object).notify() // Wake up the watchdog when inserting at the front.
                    }
                    break
                }
                prev = prev.next
            }
        }
    }

    /** Returns true if the timeout occurred.  */
    fun exit(): Boolean {
        // An exit without a queued enter reports no timeout.
        if (!inQueue) return false
        inQueue = false
        synchronized(AsyncTimeout::class.java) {
            // Remove the node from the linked list.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    next = null
                    return false
                }
                prev = prev.next
            }

            // The node wasn't found in the linked list: it must have timed out!
            return true
        }
    }

    /** Invoked by the watchdog thread when the time between calls to [enter] and [exit] has
     * exceeded the timeout.  */
    open fun timedOut() {}

    /**
     * Returns an [IOException] to represent a timeout.
     *
     * @param cause the original [IOException], if one exists; null otherwise.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        // InterruptedIOException lets callers that catch that type see the timeout.
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    /**
     * Watches the queue for timeouts and calls [timedOut] on each node whose timeout has elapsed.
     * Exits once the queue has stayed empty for [IDLE_TIMEOUT_MILLIS].
     */
    class WatchdogThread
        : Thread("Okio Watchdog") {
        init {
            // As a daemon, the watchdog never keeps the JVM from exiting.
            isDaemon = true
        }

        override fun run() {
            val c = AsyncTimeout::class.java
            while (true) {
                // An InterruptedException from wait is swallowed and the loop simply retries.
                try {
                    var timedOut: AsyncTimeout? = null
                    synchronized(c) {
                        // Null means nothing has timed out yet, so the loop asks again.
                        timedOut = takeNode()
                        if (timedOut === head) {
                            // The queue is completely empty. Let this thread exit and die.
                            head = null
                            return
                        }
                    }

                    // Call timedOut() without holding head's lock.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    companion object {
        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. This class synchronizes on AsyncTimeout.class. This lock guards the queue.
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next
         * node to time out, or null if the queue is empty. The head is null until the watchdog thread
         * is started.
         */
        var head: AsyncTimeout? = null

        /**
         * 60 s is 60,000 ms, or 60,000,000,000 ns.
         */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
         * This returns [head] if there was no node at the head of the list when starting, and
         * there continues to be no node after waiting [IDLE_TIMEOUT_MILLIS]. It is expected that the
         * caller will terminate the watchdog thread in this case.
         */
        @Throws(InterruptedException::class)
        fun takeNode(): AsyncTimeout? {
            val c = AsyncTimeout::class.java as java.lang.Object
            val node = head!!.next

            // If the queue is empty, wait until a node is inserted.
            if (node == null) {
                val startNanos = System.nanoTime()
                c.wait(IDLE_TIMEOUT_MILLIS)
                // An early or spurious wakeup fails the elapsed-time check, so the watchdog only
                // quits after a full idle minute with an empty queue.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else {
                    null // Woken before the idle timeout elapsed, or a node was inserted.
                }
            }
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Waiting is made complicated by the fact that we work in nanoseconds,
                // but the API wants (millis, nanos) in two arguments.
                val waitMillis = waitNanos / 1000000L
                // Example: 2,500,000,123 ns gives 2500 ms and 123 ns. The remainder is below
                // 1,000,000, so toInt cannot overflow.
                val waitNanosLocal = waitNanos - waitMillis * 1000000L
                c.wait(waitMillis, waitNanosLocal.toInt())
                // Null makes the caller loop and recheck, since an earlier node may have been
                // inserted and notified.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            node.next = null
            return node
        }
    }
}
