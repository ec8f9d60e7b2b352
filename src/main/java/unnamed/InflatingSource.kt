/*
 * Holds a Buffer for compressed bytes and an okio InflaterSource that inflates what that buffer
 * holds; closing this object closes the source.
 */
package unnamed

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

class InflatingSource(val nowrap: Boolean) : Closeable {
    val buffer: Buffer = Buffer()

    // Raw DEFLATE data without a zlib header
    val inflater: Inflater = Inflater(true)

    val inflaterSource = InflaterSource(buffer, inflater)

    override fun close() = inflaterSource.close()
}
