/*
 * Puts the rewards screen back to its starting state: the cashback item loading and the prizes
 * footer empty.
 */
package unnamed

class ResetScreenAction(
	private val fragment: RewardsFragment2
) : () -> Unit {
	override fun invoke() {
		fragment.rewardsItems.update(listOf(RewardsCashbackItem(RewardsCashbackItem.CashbackState.Loading)))
		fragment.footerItems.update(listOf(RewardsPrizesItem(RewardsPrizesItem.RewardsPrizesState.Empty)))
	}
}
