/*
 * When invoked, sends the fragment's view model router to CASHBACK_SCREEN with no argument.
 */
package unnamed

class CashbackNavigationAction(
    private val instance: RewardsFragment2,
) : Function0<Unit> {
    override fun invoke() {
        with(instance) {
            viewModel.router.navigateTo("CASHBACK_SCREEN", null)
        }
    }
}
