package unnamed

/**
 * invoke runs showDetailedDescription on the RewardsFragment2 passed to the constructor.
 */
class ShowDetailedDescriptionRef2(receiver: RewardsFragment2) :
  yg6(0, receiver, RewardsFragment2::class.java, "showDetailedDescription", "showDetailedDescription()V", 0),
  () -> Unit {
  override fun invoke() = (b_3 as RewardsFragment2).showDetailedDescription()
}
