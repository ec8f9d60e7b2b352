package unnamed

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {
    /**
     * Reads up to `byteCount` bytes from this source into `sink`.
     */
    fun read(sink: Buffer, byteCount: Long): Long

    /** Returns the timeout for this source.  */
    fun timeout(): Timeout

    /**
     * Closes this source and releases the resources held by this source.
     */
    @Throws(IOException::class)
    override fun close()
}
