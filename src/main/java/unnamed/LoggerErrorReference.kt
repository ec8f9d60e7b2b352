/*
 * Function object that passes a throwable and message to the logger's e.
 */
package unnamed

class LoggerErrorReference(
    private val logger: Logger2.Error
) : (Throwable, String) -> Unit {
    override fun invoke(t: Throwable, s: String) {
        logger.e(t, s)
    }
}
