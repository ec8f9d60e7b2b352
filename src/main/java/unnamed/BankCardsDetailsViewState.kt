/*
 * Describes the bank card details screen: card content plus a card removal state that starts as
 * Idle.
 */
package unnamed

data class BankCardsDetailsViewState(
    val screenState: ScreenState,
    val removalScreenState: DeleteCardState = DeleteCardState.Idle,
) {
    sealed class ScreenState {
        /**
         * currentCard may be null even when the cards list is non-empty.
         */
        data class Content(
            val currentCard: CardDetailsItem?,
            val cards: List<CardDetailsItem>,
            val isLastCard: Boolean,
        ) : ScreenState()
    }
}
