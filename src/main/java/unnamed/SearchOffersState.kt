package unnamed

import com.redmadrobot.domain.model.offer.Offer

/** What the offers search shows: one state per paginator callback of SearchOffersViewModel. */
sealed class SearchOffersState {
    object Idle : SearchOffersState()
    object Loading : SearchOffersState()
    object NextPageLoading : SearchOffersState()
    object Empty : SearchOffersState()
    class Items(val items: List<Offer>) : SearchOffersState()
    class ShowError(val error: Throwable) : SearchOffersState()
    class ShowAppendError(val error: Throwable) : SearchOffersState()
}
