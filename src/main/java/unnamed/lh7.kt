/*
 * Sends both invoke and m to the stored function e, passing the same cause.
 */
package unnamed

internal class lh7(
    private val e: (Throwable?) -> Unit
) : ph7() {
    override fun invoke(cause: Throwable?) { e(cause) }

    override fun m(cause: Throwable?) { e(cause) }
}
