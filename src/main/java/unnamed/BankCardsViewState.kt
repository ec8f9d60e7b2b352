/*
 * Immutable state for the bank cards screen, holding one ScreenState that changes only through
 * copies.
 */
package unnamed

import com.redmadrobot.domain.model.bankcards.CardItemData

/**
 * State of bank cards screen
 */
data class BankCardsViewState(
    val screenState: ScreenState = ScreenState.EmptyState
) {
    /**
     * Returns a copy with only the screen state replaced, leaving this instance unchanged.
     */
    fun withScreenState(screenState: ScreenState) = copy(screenState = screenState)

    /**
     * A closed set of screen modes: empty, loading, error carrying its throwable, or content with
     * separate active and unregistered card lists.
     */
    sealed class ScreenState {
        object EmptyState : ScreenState()
        data class Content(
            val activeCards: List<CardItemData>,
            val unregisteredCards: List<CardItemData>
        ) : ScreenState()

        object LoadingState : ScreenState()
        data class Error(val error: Throwable) : ScreenState()
    }
}
