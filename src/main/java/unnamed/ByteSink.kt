/*
 * Declares a buffered sink that is also a WritableByteChannel, with typed writes for bytes,
 * shorts, ints, decimal and hexadecimal longs, UTF-8 text and okio byte strings. Every write and
 * emit method returns ByteSink, so calls chain.
 */
package unnamed

import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.ByteString
import okio.Source

/** A buffered sink with helpers for writing numbers, strings and byte strings. */
interface ByteSink : ByteSink2, WritableByteChannel {
    fun writeInt(i: Int): ByteSink
    fun emitCompleteSegments(): ByteSink
    fun writeDecimalLong(v: Long): ByteSink
    fun writeUtf8(s: String): ByteSink
    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink
    fun writeUtf8Range(s: String, beginIndex: Int, endIndex: Int): ByteSink
    /**
     * Exposes the sink's okio Buffer, so callers can write into it directly.
     */
    fun buffer(): Buffer
    override fun flush()
    fun writeAll(source: Source): Long

    fun writeHexadecimalLong(v: Long): ByteSink
    fun emit(): ByteSink
    fun writeByte(b: Int): ByteSink
    fun writeShort(s: Int): ByteSink
    fun writeBytes(source: ByteArray): ByteSink
    fun writeByteString(byteString: ByteString): ByteSink
}
