/*
 * Closes a StreamHandle by asking its StreamOwner to release with -1L, two true flags and no
 * exception.
 */
package unnamed

internal class ClosableStreamHandle(
    private val owner: StreamOwner,
    source: ByteBufferSource,
    sink: ByteSink,
    client: Boolean,
    streamSource: ByteBufferSource,
    streamSink: ByteSink
) : StreamHandle(client, streamSource, streamSink) {

    override fun close() {
        owner.release(-1L, true, true, null)
    }
}
