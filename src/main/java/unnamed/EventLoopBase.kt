/*
 * Counts the users of an event loop and keeps a growable ring buffer of dispatched tasks that are
 * run one at a time. Unconfined users are counted in the upper 32 bits of useCount and other users
 * in the lower bits. When decrementUseCount brings the count to zero after a confined user was
 * added, the loop is shut down as a TaskEventLoop. Its queue is closed, events are processed while
 * they are due, and the remaining delayed tasks are rescheduled.
 */
package unnamed

abstract class EventLoopBase : CoroutineDispatcher() {
    private var useCount = 0L
    private var shutdownRequested = false

    /**
     * One unconfined user adds 4294967296, so isUnconfined stays true while any unconfined user
     * remains.
     */
    fun unitCount(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    private var delayedQueue: RingBuffer<DispatchedTask<*>>? = null

    fun processNextTask(): Boolean {
        val n = delayedQueue ?: return false
        val head = n.head
        var task: DispatchedTask<*>? = null
        // When head equals tail the buffer is empty.
        if (head != n.tail) {
            val elements = n.elements
            val element = elements[head]
            elements[head] = null
            // Masking with size minus one wraps the index; for example, head 7 with 8 slots
            // becomes 0.
            n.head = (head + 1) and (elements.size - 1)
            task = element as DispatchedTask<*>
        }
        if (task != null) {
            task.run()
            return true
        }
        return false
    }

    fun enqueue(task: DispatchedTask<*>) {
        val queue = delayedQueue ?: RingBuffer<DispatchedTask<*>>().also { delayedQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        val newTail = (tail + 1) and (elements.size - 1)
        queue.tail = newTail
        val head = queue.head
        // the buffer is full: double its capacity and unwrap the elements
        if (newTail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // Slots from head to the end are copied first, then slots 0 to head follow them. For
            // example, with size 8 and head 3, slots 3–7 go to 0–4 and slots 0–2 go to 5–7.
            elements.copyInto(newElements, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(newElements, current.size - currentHead, endIndex = currentHead)
            queue.elements = newElements
            queue.head = 0
            // The old elements now fill 0 to size-1, so tail points just after them.
            queue.tail = size
        }
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += unitCount(unconfined)
        if (!unconfined) {
            // A confined user marks the loop for shutdown once the count drops back to zero.
            shutdownRequested = true
        }
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= unitCount(unconfined)
        if (useCount > 0) return
        if (shutdownRequested) {
            val loop = this as TaskEventLoop
            EventLoopHolder.current.set(null)
            loop._isCompleted = 1
            // close the task queue
            while (true) {
                val queue = loop._queue
                if (queue == null) {
                    // The compare-and-set retries when another thread changed the queue in the
                    // meantime.
                    if (!TaskEventLoop.queueUpdater.compareAndSet(loop, null, EventLoopSymbols.CLOSED_EMPTY)) {
                        continue
                    }
                } else if (queue is TaskQueueCore<*>) {
                    queue.close()
                } else if (queue !== EventLoopSymbols.CLOSED_EMPTY) {
                    // A single Runnable stored directly is moved into a new closed queue.
                    val closedQueue = TaskQueueCore<Runnable>(8, true)
                    closedQueue.add(queue as Runnable)
                    if (!TaskEventLoop.queueUpdater.compareAndSet(loop, queue, closedQueue)) {
                        continue
                    }
                }
                break
            }
            // processNextEvent is called again while it returns zero or less.
            while (loop.processNextEvent() <= 0L) {
            }
            // move the remaining delayed tasks elsewhere
            val now = System.nanoTime()
            while (true) {
                // The method returns once there is no delayed queue.
                val delayed = loop._delayed as TaskEventLoop.DelayedQueue? ?: return
                val task = synchronized(delayed) {
                    if (delayed._size > 0) delayed.removeAt(0) else null
                } as TaskEventLoop.DelayedTask? ?: break
                loop.reschedule(now, task)
            }
        }
    }

    fun isUnconfined(): Boolean = useCount >= unitCount(true)
}
