/*
 * Starts card removal when invoked. It acts only if the screen state is Content: it copies the
 * current view model state with a DeleteClicked removal state. That state holds the card id, the
 * tail of the masked number, the isLastCard flag, and the title and message resources chosen by
 * that flag. In any other screen state, nothing is changed.
 */
package unnamed

import com.redmadrobot.domain.model.bankcards.CardItemData

internal class MaskCardNumberAction(val presenter: BankCardsDetailsBottomDialogFragment, val cardData: CardItemData):
        Function0<Unit> {
    override fun invoke() {
        var viewModel = presenter.viewModel
        var cardId = cardData.id
        var maskedPAN = cardData.maskedPAN
        var it = viewModel.currentState.screenState;
        if (it is BankCardsDetailsViewState.ScreenState.Content) {
            val isLastCard = it.isLastCard
            // The tail is the last four characters of maskedPAN, so "**** 1234" gives "1234"; a
            // masked number shorter than four characters is kept whole.
            viewModel.setState(viewModel.currentState.copy(
                            removalScreenState = DeleteCardState.DeleteClicked(
                                removalCardId = cardId,
                        cardNumber = maskedPAN.takeLast(4),
                        isLastCard = isLastCard,
                        title = if (isLastCard) {
                            R.string.fragment_bank_cards_details_card_last_card_alert_content
                        } else {
                            R.string.fragment_bank_cards_details_card_selected_card_alert_content
                        },
                        message = if (it.isLastCard) {
                            R.string.fragment_bank_cards_details_last_card_alert_warning
                        } else {
                            R.string.fragment_bank_cards_details_selected_card_alert_warning
                        }
                    ))
            )
        }
    }
}
