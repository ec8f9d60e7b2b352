package unnamed

/**
 * One shared no-op instance, so callers can compare it by identity.
 */
@Suppress("ObjectLiteralToLambda")
val UNIT_LAMBDA = object : Function0<Unit> {
    override fun invoke() = Unit
}
