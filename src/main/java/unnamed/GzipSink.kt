/*
 * Holds a buffer and an okio sink that compresses into it through a raw deflater; closing the sink
 * finishes it.
 */
package unnamed

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.DeflaterSink

class GzipSink(
    public val gzip: Boolean
) : Closeable {
    val buffer = Buffer()
    /**
     * Passing true for nowrap gives raw deflate data, with no zlib header or checksum.
     */
    val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    val deflaterSink = DeflaterSink(buffer, deflater)

    override public fun close() {
        deflaterSink.close()
    }
}
