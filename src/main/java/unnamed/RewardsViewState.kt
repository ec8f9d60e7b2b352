package unnamed

import com.redmadrobot.domain.model.prizes.Prize

/**
 * State of the rewards screen as RewardsViewModel keeps it (one state per section: cashback,
 * recent operations, prizes) and as RewardsFragment2 draws it: mainState follows the cashback
 * section, cashbackState the operations section, prizesState the prizes section.
 */
data class RewardsViewState(
    val isSupreme: Boolean,
    val cashback: CashbackViewState,
    val offers: OperationsViewState,
    val prizes: PrizesViewState
) {
    val toolbarState: Boolean = isSupreme

    val mainState: MainState = when (cashback) {
        is CashbackViewState.Loading -> MainState.Content(hasDivider = cashback.refresh)
        CashbackViewState.Reloading -> MainState.Empty
        is CashbackViewState.Error -> MainState.Loading(cashback.error)
        CashbackViewState.NoCards -> MainState.NoCards
        is CashbackViewState.Content -> MainState.Error(cashback.amount)
    }

    val cashbackState: CashbackState = when (offers) {
        is OperationsViewState.Loading -> CashbackState.Ready(hasCashback = offers.refresh)
        OperationsViewState.Reloading -> CashbackState.Loading
        is OperationsViewState.Error -> CashbackState.Error(offers.error)
        is OperationsViewState.ZeroCashback -> CashbackState.Stubs(offers.items)
        is OperationsViewState.Content -> CashbackState.Content(offers.items, offers.hasMore)
    }

    val prizesState: PrizesState = when (prizes) {
        is PrizesViewState.Loading -> PrizesState.Ready(hasPrizes = prizes.refresh)
        PrizesViewState.Reloading -> PrizesState.Loading
        is PrizesViewState.Error -> PrizesState.Error(prizes.error)
        PrizesViewState.Empty -> PrizesState.Hidden
        is PrizesViewState.Content -> PrizesState.Prizes(prizes.prizes)
    }

    sealed class CashbackViewState {
        class Loading(val refresh: Boolean) : CashbackViewState()
        object Reloading : CashbackViewState()
        class Error(val error: Throwable) : CashbackViewState()
        object NoCards : CashbackViewState()
        class Content(val amount: Double) : CashbackViewState()
    }

    sealed class OperationsViewState {
        class Loading(val refresh: Boolean) : OperationsViewState()
        object Reloading : OperationsViewState()
        class Error(val error: Throwable) : OperationsViewState()
        class ZeroCashback(val items: List<AdapterItem>) : OperationsViewState()
        class Content(val items: List<AdapterItem>, val hasMore: Boolean) : OperationsViewState()
    }

    sealed class PrizesViewState {
        class Loading(val refresh: Boolean) : PrizesViewState()
        object Reloading : PrizesViewState()
        class Error(val error: Throwable) : PrizesViewState()
        object Empty : PrizesViewState()
        class Content(val prizes: List<Prize>) : PrizesViewState()
    }

    /** Screen as a whole, from the cashback section. */
    sealed class MainState {
        /** Cashback loading; hasDivider: a pull-to-refresh is running. */
        class Content(val hasDivider: Boolean) : MainState()
        /** Cashback retried after an error. */
        object Empty : MainState()
        /** Cashback failed. */
        class Loading(val error: Throwable) : MainState()
        object NoCards : MainState()
        /** Cashback loaded: the sections are drawn. */
        class Error(val cashback: Double) : MainState()
    }

    /** Recent operations section. */
    sealed class CashbackState {
        /** Loading; hasCashback: a pull-to-refresh is running. */
        class Ready(val hasCashback: Boolean) : CashbackState()
        object Loading : CashbackState()
        class Error(val message: Throwable) : CashbackState()
        class Stubs(val stubsItems: List<AdapterItem>) : CashbackState()
        class Content(val items: List<AdapterItem>, val historyButtonVisible: Boolean) : CashbackState()
    }

    /** Prizes section. */
    sealed class PrizesState {
        /** Loading; hasPrizes: a pull-to-refresh is running. */
        class Ready(val hasPrizes: Boolean) : PrizesState()
        object Loading : PrizesState()
        class Error(val message: Throwable) : PrizesState()
        object Hidden : PrizesState()
        class Prizes(val prizes: List<Prize>) : PrizesState()
    }
}
