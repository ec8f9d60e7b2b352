/*
 * Runs as a named task for one stream id and its header list.
 */
package unnamed

import java.io.IOException

/**
 * Resets a pushed stream when the push listener asks to cancel its request.
 */
internal class StreamCancelTask2(name: String, daemon: Boolean, name1: String, daemon1: Boolean,
    private val connection: TransportConnection,
    private val streamId: Int,
    private val pendingList: List<Header>) : NamedValue2(name1, daemon1) {
    override fun getValue(): Long {
        // The reset is sent only when the listener's onRequest returns true for this stream and
        // header list.
        if (connection.listener.onRequest(streamId, pendingList)) {
            try {
                connection.writer.rstStream(streamId, ErrorCode.CANCEL)
                // Removal from the connection's streams happens while holding the connection's
                // monitor.
                synchronized(connection) {
                    connection.streams.remove(streamId)
                }
            } catch (ignored: IOException) {
            }
        }
        // -1L is returned on every path, whether or not the stream was reset.
        return -1L
    }

}
