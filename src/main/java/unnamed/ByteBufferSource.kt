/*
 * Declares a blocking byte source that is also a ReadableByteChannel. Callers can inspect buffered
 * data, search it, peek ahead, and read bytes as numbers, byte arrays, byte strings or text. They
 * can also check availability with request, require or exhausted and skip input. Every method is
 * abstract, so behaviour on short or empty input depends on the implementation.
 */
package unnamed

import java.io.EOFException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface ByteBufferSource : Source, ReadableByteChannel {

    fun buffer2(): Buffer

    fun exhausted(): Boolean

    fun indexOf(bytes: ByteString): Long

    fun lastIndexOf(bytes: ByteString): Long

    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    fun inputStream2(): InputStream

    fun peek(): ByteBufferSource

    fun readAllTo(out: ByteSink2): Long

    fun readByte(): Byte

    fun readByteArray(byteCount: Long): ByteArray

    fun readByteString(byteCount: Long): ByteString

    fun select(options: Options): Int

    @Throws(EOFException::class)
    fun readDecimalLong(): Long

    fun readInt(): Int

    @Throws(EOFException::class)
    fun readLong(): Long

    fun readShort(): Short

    fun readString(charset: Charset): String

    @Throws(EOFException::class)
    fun readUtf8(byteCount: Long): String

    @Throws(EOFException::class)
    fun readUtf8Line(): String?

    fun request(byteCount: Long): Boolean

    fun skip(byteCount: Long)

    fun require(byteCount: Long)

    @Throws(EOFException::class)
    fun readFully(sink: Buffer, byteCount: Long)

    @Throws(EOFException::class)
    fun readFully(sink: ByteArray)
}
