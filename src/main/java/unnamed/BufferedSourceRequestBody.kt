/*
 * Wraps an in-memory byte string as a request body whose length is its byte count.
 */
package unnamed

class BufferedSourceRequestBody(val source: ImmutableBytes, val mediaType: BodyMediaType?) : HttpBody() {
    override fun contentType(): BodyMediaType? = mediaType

    override fun contentLength(): Long = source.size().toLong()

    override fun writeTo(sink: ByteSink) {
        sink.writeByteString(source)
    }
}
