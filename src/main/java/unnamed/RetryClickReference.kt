/*
 * Retry action: emits Loading first so the screen shows progress, then reloads the offer.
 */
package unnamed

class RetryClickReference(private val viewModel: GameTaskDetailsViewModel) : (() -> Unit) {

    override fun invoke() {
        viewModel.mutableState.emit(TaskState.Loading)
        viewModel.loadOffer()
    }
}
