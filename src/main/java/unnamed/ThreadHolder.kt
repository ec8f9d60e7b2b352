package unnamed

class ThreadHolder(@JvmField val thread: Thread) : ThreadContext() {
    /**
     * Returns the thread given at construction, whatever thread calls it.
     */
    override fun getThread(): Thread = thread
}
