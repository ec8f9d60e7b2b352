package unnamed

/**
 * Opens the prizes screen from the rewards screen.
 */
internal class NavigateToPrizesAction(private val receiver: RewardsFragment2) : () -> Unit {
    override fun invoke() {
        (receiver as RewardsFragment2)
           .viewModel.router.navigateTo("PRIZES_SCREEN", null)
    }

}
