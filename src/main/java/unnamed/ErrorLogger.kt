package unnamed

/**
 * Forwards each received value to the loader's state as an error; a value that is not a Throwable
 * fails the cast.
 */
internal class ErrorLogger<T>(private val loader: PagingLoader) : Consumer2 {
    override fun accept(it: Any?) {
        loader.state.onError(it  as Throwable)
    }
}
