/*
 * Immutable record of a finished result, with an optional cancel handler, cancellation callback,
 * resume token and cancellation cause.
 */
package unnamed

internal data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: ag7? = null,
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
