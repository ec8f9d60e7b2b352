package unnamed

/**
 * Each b() call builds a new ThreadLocalRandomProvider instead of reusing one.
 */
open class DispatcherProvider : SuppressedExceptionHandler() {

    // Supplies the default random number source.
    override fun b(): RandomSource = ThreadLocalRandomProvider()
}
