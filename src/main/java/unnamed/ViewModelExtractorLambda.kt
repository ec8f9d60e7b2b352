/*
 * Casts its argument to AbstractKotlinType and returns the declaration's original if it is a
 * ClassDescriptor2, otherwise null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ViewModelExtractorLambda : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(type: Any?): Any? {

        return (type as AbstractKotlinType).declaration.original as? ClassDescriptor2
    }
}
