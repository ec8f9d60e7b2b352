/*
 * Requests updates from the view model's use case with the view model's schedulers. The result
 * goes to DigestConsumer and errors go to ShowErrorConsumer, and the subscription is registered
 * with disposeOnDestroy.
 */
package unnamed

class UpdateListFunction(
    private val viewModel: MirPassViewModel
) : () -> Unit {

    override fun invoke() {
        val digest = viewModel.mirPassUseCase.getUpdates().schedulersIoToMainSingleAlt(viewModel.schedulers)
            .subscribe(DigestConsumer(viewModel), ShowErrorConsumer(viewModel))

        viewModel.disposeOnDestroy(digest)
    }
}
