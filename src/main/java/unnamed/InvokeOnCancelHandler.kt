/*
 * Turns a plain lambda into a cancellation handler, passing the cause, null included, through
 * unchanged; toString shows the lambda's class and identity.
 */
package unnamed

internal class InvokeOnCancelHandler(
    private val handler: (Throwable?) -> Unit
) : SuspendLambdaBase() {
    override fun invoke(cause: Throwable?) = handler.invoke(cause)
    override fun toString() = "InvokeOnCancel[${handler.className}@${identityHex}]"
}
