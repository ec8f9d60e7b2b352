/*
 * Adapts the logger's e(throwable, message) call to a two-argument function.
 */
package unnamed

class LogErrorFunction(
    private val logger: Logger2.Builder
) : Function2<Throwable, String, Unit> {

    override operator fun invoke(throwable: Throwable, message: String) {
        logger.e(throwable, message)
    }
}
