package unnamed

/**
 * Runs viewModel.loadDetails of the given [CompanyDetailsFragment].
 */
class InvokeViewModelAction(screen: CompanyDetailsFragment) : () -> Unit {
    private val screen = screen
    override fun invoke() {
        // viewModel is read when invoked, not when the action is built.
        screen.viewModel.loadDetails()
    }
}
