package unnamed

/**
 * resumeWith takes the result as Any? rather than T; getContext supplies the execution context.
 */
interface ResultCallback<T> {
    fun resumeWith(result: Any?)

    fun getContext(): ExecutionContext
}
