/*
 * Retries prize loading through the fragment's view model, passing false.
 */
package unnamed

class RetryLoadPrizesReference(private val fragment: RewardsFragment2) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadPrizes(false)
    }
}
