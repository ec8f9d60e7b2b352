/*
 * Applies a fresh list of cards to the card-details screen. It reports the list to the cards
 * repository, keeps the selection at the same position (stepped back when it falls past the new
 * end), and rebuilds the content state with removal reset to Idle. An empty list instead resets
 * removal and opens the card-addition screen.
 */
package unnamed

import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.CardStatus
import kotlin.Result

class CardListUpdateHandler(private val viewModel: CardsViewModel) : (List<Card>) -> Unit {

    override fun invoke(cardsToRemoveList: List<Card>) {
        if (cardsToRemoveList.isNotEmpty()) {
            viewModel.deleteCardUseCase.cardsRepository.onCardEvent(Result.success(cardsToRemoveList))
            // This is an unchecked cast, so this branch needs the screen to already be in its
            // Content state.
            val currentScreenState = viewModel.currentState.screenState as BankCardsDetailsViewState.ScreenState.Content
            val cards = currentScreenState.cards
            val currentCard = currentScreenState.currentCard
            var currentCardIndex = cards.indexOf(currentCard)

            // Steps back a selection that fell off the end: old index 2 with a new list of two
            // cards becomes 1, the new last card.
            if (currentCardIndex > cardsToRemoveList.size - 1) {
                currentCardIndex--
            }

            // The index picks from the incoming order, matching the shown list.
            val previousCard = cardsToRemoveList[currentCardIndex]
            val previousCardItem = CardDetailsItem(CardItemDataMapper.toCardItemData(card= previousCard, context = viewModel.context))

            val updatedCards = cardsToRemoveList.map {
                CardDetailsItem(CardItemDataMapper.toCardItemData(it, viewModel.context))
            }

            // True when the new list has at most one REGISTERED card, including when it has none.
            val isLastCard = cardsToRemoveList.filter { it.status == CardStatus.REGISTERED }.size <= 1

            val contentState = BankCardsDetailsViewState.ScreenState.Content(
                currentCard = previousCardItem,
                cards = updatedCards,
                isLastCard = isLastCard
            )

            viewModel.setState(BankCardsDetailsViewState(screenState = contentState, removalScreenState = DeleteCardState.Idle))
        } else {
            // Keeps the current screen state and resets only the removal state before navigating
            // away.
            viewModel.setState(viewModel.currentState.copy(removalScreenState = DeleteCardState.Idle))
            viewModel.rootRouter.navigateTo("CARD_ADDITION_SCREEN", ScreenName.CARDS_REMOVING)
        }
    }
}
