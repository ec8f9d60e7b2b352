package unnamed

/**
 * Returns the stream unmodified.
 */
internal class IdentityCallAdapter<T> : CallAdapter<T, Any?> {
    /**
     * Returns the very stream it was given, so the result type is only Any?.
     */
    override fun adapt(stream: Stream<T>): Any? {
        return stream
    }
}
