/*
 * Queued task that reports a stream reset for one stream id to the owning connection's observer
 * and then drops that id from the owner's pending set.
 */
package unnamed

class ConnectionCleanupTask(
        tag: String,
        flag: Boolean,
        name: String,
        enabled: Boolean,
        val owner: TransportConnection,
        val streamId: Int,
        val stream: StreamHandle
) : QueuedTask(name, enabled) {
    /**
     * The observer is called outside the lock. Only the set removal runs while holding the owner's
     * monitor, so it is serialized with any other code that synchronizes on the same connection.
     */
    override fun getValue(): Long {
        owner.streamObserver.onStreamReset(streamId, stream)
        synchronized(owner) {
            owner.pendingStreamIds.remove(streamId)
            Unit
        }
        return -1L
    }
}
