/*
 * Writes bytes from a chain of buffered segments to a plain OutputStream and checks the timeout
 * before each chunk. Flush, close and toString pass straight through to the stream.
 */
package unnamed

import java.io.OutputStream

class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: SinkTimeout
) : ByteSink2 {

    override fun write(source: SegmentBuffer, byteCount: Long) {
        BoundsChecks.checkRange(source.size, 0, byteCount)
        var remaining: Long = byteCount
        while (remaining > 0L) {
            timeout.checkReached()
            val head = source.head!!

            // Copies at most what the head segment holds. For example, writing 10 bytes when the
            // head has 6 readable copies 6, recycles that segment, then copies 4 from the next
            // one.
            val toCopy: Int = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentRecycler.recycle(head)
            }

        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): SinkTimeout {
        return timeout
    }

    override fun toString(): String {
        return "sink(${out})"
    }

}
