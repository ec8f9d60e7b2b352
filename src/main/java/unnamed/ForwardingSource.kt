/*
 * Base source that passes read, timeout and close to a wrapped delegate; subclasses can override
 * any of these calls.
 */
package unnamed

import java.io.IOException

abstract class ForwardingSource(val delegate: ReadableSource) : ReadableSource {

    override fun read(sink: SegmentBuffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): IoTimeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    override fun toString(): String = javaClass.simpleName + "(" + delegate + ")"
}
