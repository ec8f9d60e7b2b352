/*
 * Shows loaded cards through the view model when there are any; an empty list switches the screen
 * to the loading state.
 */
package unnamed

class CardsLoadedHandler(private val viewModel: BankCardsViewModel) :
    Function1<List<BankCard>, Unit> {

    override fun invoke(cards: List<BankCard>) {
        if (cards.isNotEmpty()) {
            viewModel.showCards(cards)
        } else {
            viewModel.applyScreenState(viewModel.screenStateController.setCurrentState(BankCardsViewState.ScreenState.LoadingState))
        }
    }
}
