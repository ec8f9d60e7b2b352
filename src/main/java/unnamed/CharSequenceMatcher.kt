/*
 * Binds input, so that each call passes it and the argument to rf7.N.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CharSequenceMatcher(
    @JvmField
    val input: CharSequence
) : Lambda<Any?>(1), Function1<ci6, Any> {


    override fun invoke(
        matcher: ci6
    ): Any = rf7.N(input, matcher)
}
