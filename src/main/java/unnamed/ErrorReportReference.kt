/*
 * Function object that passes each throwable it receives to the logger's e method.
 */
package unnamed

class ErrorReportReference(private val logger: ju7.b) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logger.e(e)
    }
}
