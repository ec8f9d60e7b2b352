/*
 * Passes each argument, with the captured type's Y0() result, to ta7.k.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class MakeNullableIfNeededFunction(@JvmField val type: r97) : Lambda<r97>(1), Function1<r97, r97> {
    override fun invoke(makeNullableIfNeeded: r97): r97 =
        ta7.k(makeNullableIfNeeded, type.Y0())
}
