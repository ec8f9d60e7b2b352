package unnamed

import kotlin.jvm.internal.Lambda

object IdentityFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns the argument itself, null included, without copying it.
     */
    override fun invoke(p1: Any?) = p1
}
