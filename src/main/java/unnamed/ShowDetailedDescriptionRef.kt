package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to the fragment; invoking it calls showCashbackDescription on that fragment.
 */
class ShowDetailedDescriptionRef(fragment: RewardsFragment2) : FunctionReferenceImpl(0, fragment, RewardsFragment2::class.java, "showDetailedDescription", "showDetailedDescription()V", 0), Function0<Unit> {
    override fun invoke() {
        RewardsFragment2.showCashbackDescription(this.boundReceiver as RewardsFragment2)
    }
}
