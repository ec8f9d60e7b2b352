/*
 * When a scroll comes to rest, makes the card at the last visible position of the list the current
 * card in the owner's view model state.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.bankcards.CardItemData

class CardListScrollListener(
    private val recyclerView: RecyclerView,
    private val owner: BankCardsDetailsBottomDialogFragment,
    cards: List<CardItemData>,
    selectedCard: CardItemData?) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val centralVisibleChildIndex = (this.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?.takeIf { it != RecyclerView.NO_POSITION }
            // Nothing happens when the layout manager is not a LinearLayoutManager, no item is
            // visible, or the screen is not showing content.
            centralVisibleChildIndex?.let {
                owner.viewModel.currentState.screenState.let {
                    if (it is BankCardsDetailsViewState.ScreenState.Content) {
                        // A new state is set only when the card differs, keeping the card list and
                        // isLastCard, so settling on the same card emits nothing.
                        if (it.cards[centralVisibleChildIndex] != it.currentCard) {
                            owner.viewModel.setState(owner.viewModel.currentState.copy(
                                screenState = BankCardsDetailsViewState.ScreenState.Content(
                                    it.cards[centralVisibleChildIndex], it.cards, it.isLastCard)))
                        }
                    }
                }
            }
        }
    }
}
