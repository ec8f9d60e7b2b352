package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A singleton object that implements [Function1] and returns [Unit] for any input.
 * This can be used as a lambda that performs no meaningful operation.
 */
object UnitLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns kotlin.Unit whatever the argument.
     */
    override fun invoke(p1: Any?): Any? = Unit
}

/**
 * One shared no-op instance, so callers can compare it by identity.
 */
@Suppress("ObjectLiteralToLambda")
val UNIT_LAMBDA = object : Function0<Unit> {
    override fun invoke() = Unit
}
