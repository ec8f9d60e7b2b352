/*
 * Attaches the second throwable to the first as a suppressed exception.
 */
package unnamed

open class SuppressedExceptionHandler : AbstractExceptionHandler() {
    override fun handle(cause: Throwable, suppressed: Throwable) {
        cause.addSuppressed(suppressed)
    }
}
