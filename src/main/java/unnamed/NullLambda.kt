package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A singleton object representing a lambda function that always returns null.
 *
 * This object implements the [Function1] interface, which takes a single argument
 * and returns a result. The `invoke` method of this object always returns null.
 */
object NullLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The argument is never read, so any input, null included, is accepted.
     */
    override fun invoke(p1: Any?): Any? = null
}
