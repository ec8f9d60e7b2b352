/*
 * Returns the element if it is an rg7; otherwise it returns null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object StepFilter : Lambda<Any?>(1), Function1<bf6.a?, rg7?> {
    override fun invoke(element: bf6.a?): rg7? =
            element as? rg7
}
