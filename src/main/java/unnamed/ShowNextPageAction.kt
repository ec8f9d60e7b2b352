/*
 * Moves onboarding one page forward: selects the next screen while one exists, otherwise calls the
 * presenter's onViewResumed.
 */
package unnamed

internal class ShowNextPageAction(private val fragment: OnboardingFragment) : () -> Unit {
    override fun invoke() {
        val presenter = fragment.createController()

        val nextPage = fragment.viewPager.currentItem + 1
        val ctx = fragment.requireContext()
        // With 3 screens and current item 2, nextPage is 3, which is not below 3, so onViewResumed
        // runs.
        if (nextPage < presenter.screenState.screens.size) {
            presenter.selectScreen(nextPage, ctx)
        } else {
            presenter.onViewResumed()
        }
    }
}
