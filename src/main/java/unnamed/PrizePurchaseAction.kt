/*
 * Starts a prize purchase: it puts the confirmation view model into Processing, fetches the prize
 * by id on its schedulers, maps it with the id, and sends success or error to the matching
 * handlers.
 */
package unnamed

 class PrizePurchaseAction(
    val viewModel: GamePrizeConfirmationDialogFragment,
    val prizeId: String,
    val companyId: String,
    val price: String
) : () -> Unit {
    override fun invoke() {
        val confirmationViewModel = viewModel.viewModel
        val loadingState = GamePrizeState.Processing
        // Sets the current state before emitting it, so readers of currentState already see
        // Processing.
        confirmationViewModel.currentState = loadingState
        confirmationViewModel.stateData.emit(loadingState)
        val gameUseCase = confirmationViewModel.gameUseCase
        val subscription = gameUseCase.gameRepository.getPrize(prizeId)
            .applySchedulers(confirmationViewModel.schedulersProvider)
            .map(PrizeIdMapper(prizeId))
            .subscribe(
                PrizeLoadedHandler(confirmationViewModel, prizeId, companyId, price),
                GamePrizeErrorConsumer(confirmationViewModel)
            )
        // Registers the subscription so the view model can dispose it later.
        confirmationViewModel.addDisposable(subscription)
    }
}
