package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A singleton object that implements [Function1] and returns [Unit] for any input.
 * This can be used as a lambda that performs no meaningful operation.
 */
object UnitLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Inside this package, Unit resolves to this package's object, not kotlin.Unit.
     */
    override fun invoke(p1: Any?): Any? = Unit
}
