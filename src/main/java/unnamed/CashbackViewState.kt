package unnamed

/**
 * Cashback screen state as CashbackViewModel keeps it (content = the cashback amount section,
 * operations = the paged list, period, hint) and as BaseCashbackFragmentImpl draws it
 * (choosePeriod, screenContent, list, cashback), the latter derived from the former.
 */
data class CashbackViewState(
    val content: Content,
    val operations: OperationsState,
    val period: PeriodState,
    val error: Throwable?,
    val hint: Hint?
) {
    val choosePeriod: PeriodState get() = period
    val list: OperationsState get() = operations

    /** The operations loaded are drawn as the list (Offers), as the zero-cashback hints are. */
    val screenContent: Content
        get() = when {
            hint is Hint.NoCards -> Content.NoCard
            hint is Hint.ZeroCashback -> Content.Offers(hint.items)
            operations.isEmpty -> Content.Empty
            operations.items.isNotEmpty() -> Content.Offers(operations.items)
            else -> content
        }

    val cashback: Cashback
        get() = when (content) {
            is Content.Amount -> Cashback.Value(content.value)
            Content.NoCashback -> Cashback.Zero
            Content.Error -> Cashback.Unavailable
            Content.NoCards -> Cashback.Hidden
            else -> Cashback.Loading
        }

    sealed class Content {
        object Loading : Content()
        object Error : Content()
        class Amount(val value: Double) : Content()
        object NoCashback : Content()
        object NoCards : Content()
        class Offers(val items: List<AdapterItem>) : Content()
        object Empty : Content()
        object NoCard : Content()
    }

    data class OperationsState(
        val isVisible: Boolean = false,
        val hasError: Boolean = false,
        val isLoading: Boolean = false,
        val isEmpty: Boolean = false,
        val items: List<AdapterItem> = emptyList(),
        val isPageLoading: Boolean = false,
        val pageError: Throwable? = null
    )

    data class PeriodState(val isVisible: Boolean = false, val period: DateRange = DateRange.AllTime) {
        val enabled: Boolean get() = isVisible
    }

    sealed class Hint {
        object NoCards : Hint()
        class ZeroCashback(val items: List<AdapterItem>) : Hint()
    }

    sealed class Cashback {
        class Value(val value: Double) : Cashback()
        object Zero : Cashback()
        object Loading : Cashback()
        object Unavailable : Cashback()
        object Hidden : Cashback()
    }

    companion object {
        val INITIAL = CashbackViewState(Content.Loading, OperationsState(), PeriodState(isVisible = true), null, null)
    }
}

/** Asks the cashback screen to show the cashback description sheet. */
object CashbackDescriptionEvent : DefaultLayer()

/** One result of loading the cashback amount. */
sealed class CashbackAction {
    object Loading : CashbackAction()
    object Idle : CashbackAction()
    object Empty : CashbackAction()
    class Value(val value: Double) : CashbackAction()
    class Error(val error: Throwable) : CashbackAction()
}
