/*
 * Gives each thread one lazily created event loop, cached in a ThreadLocal.
 */
package unnamed

class ThreadSchedulers {
    companion object {

        val threadLocal = ThreadLocal<EventLoopBase>()

        /**
         * The first call on a thread creates a ThreadHolder for that thread and stores it; later
         * calls on the same thread return that same instance.
         */
        fun current(): EventLoopBase = threadLocal.get() ?: ThreadHolder(Thread.currentThread()).also { threadLocal.set(it) }
    }
}
