package unnamed

import android.content.DialogInterface
import com.redmadrobot.domain.model.bankcards.Card
import io.reactivex.Single

class DeleteCardClickListener constructor(
    private val presenter: BankCardsDetailsBottomDialogFragment,
    private val cardId: String,
    private val useCachedCards: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val viewModel = presenter.viewModel
        // The state becomes Loading before any request is built.
        viewModel.setState(viewModel.currentState.copy(removalScreenState = DeleteCardState.Loading))
        val removal = viewModel.deleteCardUseCase.cardsRepository.deleteCard(cardId, "1")
        // With cached cards (the last card is removed), the chain goes on with an empty list.
        // Otherwise the cards left are loaded from the repository.
        val cards = if (useCachedCards) {
            Single.just(emptyList<Card>())
        } else {
            viewModel.loadCardsUseCase.cardsRepository.getCards()
        }
        // Both outcomes go to the handlers, and the subscription lives as long as the view model.
        viewModel.addDisposable(
            removal.andThen(cards)
                .schedulersIoToMainSingleAlt(viewModel.schedulersProvider)
                .smartSubscribeSingle(
                    onSuccess = CardListUpdateHandler(viewModel),
                    onError = BankCardsErrorHandler(viewModel),
                    context = viewModel.context,
                )
        )
        // Dismissed at once, without waiting for the result.
        dialogInterface.dismiss()
    }
}
