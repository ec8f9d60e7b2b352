package unnamed

import java.io.Closeable
import java.io.Flushable

// Does nothing on close or flush.
class CloseableFlushableStream : Closeable, Flushable {
    /**
     * Repeated close or flush calls have no effect and never throw.
     */
    override fun close() {}

    override fun flush() {}
}
