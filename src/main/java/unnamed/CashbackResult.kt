package unnamed

/** One step of the feed's cashback load: what the cashback block shows. */
sealed class CashbackResult {
    object Loading : CashbackResult()
    data class Content(val amount: Double) : CashbackResult()
    data class Error(val error: Throwable) : CashbackResult()
    object Hidden : CashbackResult()
    object Unavailable : CashbackResult()
}
