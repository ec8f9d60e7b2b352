package unnamed

/**
 * invoke runs showCashbackDescription on the RewardsFragment2 passed to the constructor.
 */
class ShowDetailedDescriptionRef2(private val boundReceiver: RewardsFragment2) : () -> Unit {
  override fun invoke() = (boundReceiver as RewardsFragment2).showCashbackDescription()
}
