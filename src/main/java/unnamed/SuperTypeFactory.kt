/*
 * On each call builds the KType of provider.outer's supertype; !! throws when there is none.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KType

class SuperTypeFactory(
    private val provider: TypeCapture
) : Lambda<KType>(0), Function0<KType> {
    override fun invoke(): KType = provider.outer.superType()!!.createKType()
}
