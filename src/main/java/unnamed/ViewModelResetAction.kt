/*
 * Zero-argument callback that opens promotions from the given prizes fragment.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ViewModelResetAction(private val f: PrizesFragment) : Lambda<Unit>(0), NoArgFunction {
    override fun invoke() {
        PrizesFragment.openPromotions(f)
    }
}
