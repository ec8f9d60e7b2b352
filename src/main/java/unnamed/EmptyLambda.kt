/*
 * Shared no-argument function that does nothing, usable as a default callback.
 */
package unnamed

@Suppress("ObjectLiteralToLambda")
val EMPTY_LAMBDA = object : Function0<Unit> {
    override fun invoke() = Unit
}
