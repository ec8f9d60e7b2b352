/*
 * Wraps a RewardsFragment2 as a no-argument function that shows its cashback description.
 */
package unnamed

class ShowDetailedDescriptionRef(private val boundReceiver: RewardsFragment2) : Function0<Unit> {
    override fun invoke() {
        (this.boundReceiver as RewardsFragment2).showCashbackDescription()
    }
}
