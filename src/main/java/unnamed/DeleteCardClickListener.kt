package unnamed

import android.content.DialogInterface
import com.redmadrobot.domain.model.bankcards.Card

private class DeleteCardClickListener constructor(
    private val presenter: BankCardsDetailsBottomDialogFragment,
    private val cardId: String,
    private val useCachedCards: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val viewModel = presenter.viewModel
        // The state becomes Loading before any request is built.
        viewModel.updateState(viewModel.state.copy(removalState = CardRemovalState.Loading))
        val removal = viewModel.deleteCardUseCase.cardsRepository.deleteCard(cardId, "1")
        // With cached cards, the chain starts from an empty list mapped through CachedCardsMapper.
        // Otherwise the cards are loaded from the repository and mapped twice.
        val cards = if (useCachedCards) {
            s36.m(emptyList<Card>()).g(CachedCardsMapper(viewModel))
        } else {
            val getCardsUseCase = viewModel.getCardsUseCase
            val loadedCards: s36<List<Card>> = getCardsUseCase.cardsRepository.getCards()
                .g(CardsResponseMapper(getCardsUseCase))
            loadedCards.f(LoadedCardsMapper(viewModel))
        }
        // Both outcomes go to the consumers, and the subscription lives as long as the view model.
        viewModel.disposeOnDestroy(
            removal.d(cards)
                .applySingleSchedulers(viewModel.schedulers)
                .subscribeSafely(
                    onSuccess = CardRemovedConsumer(viewModel),
                    onError = CardRemovalErrorConsumer(viewModel),
                    context = viewModel.context,
                )
        )
        // Dismissed at once, without waiting for the result.
        dialogInterface.dismiss()
    }
}
