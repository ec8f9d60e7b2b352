/*
 * Reports received stream data to the connection's observer, resets the stream on cancel, and
 * drops it from the pending streams when it is cancelled or its output is finished.
 */
package unnamed

import java.io.IOException

class StreamCancelTask(
    name1: String?,
    cancelable1: Boolean,
    name: String?,
    cancelable: Boolean,
    val connection: TransportConnection,
    val streamId: Int,
    val errorCode: FrameSource?,
    val state: Int,
    val outFinished: Boolean
) : NamedValue2(name, cancelable) {
    override fun getValue(): Long {
        try {
            val cancel = connection.dataObserver.onData(streamId, errorCode, state, outFinished)
            if (cancel) {
                connection.writer.resetStream(streamId, StreamHandle.CANCEL)
            }
            if (cancel || outFinished) {
                // pendingStreams is changed while holding the connection's monitor.
                synchronized(connection) {
                    connection.pendingStreams.remove(streamId)
                }
            }
        } catch (e: IOException) {
            // I/O failures are ignored here.
        }
        // The result is the same -1 whether the report succeeded or an I/O error was swallowed.
        return -1L
    }
}
