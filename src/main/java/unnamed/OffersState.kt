/*
 * Sealed offers-screen states. Empty, Refresh, Loading and Retry carry no data, Success holds the
 * offers and Failure holds its error.
 */
package unnamed

import com.redmadrobot.domain.model.offer.Offer

sealed class OffersState {
    object Empty : OffersState()
    object Refresh : OffersState()
    object Loading : OffersState()
    object Retry : OffersState()
    class Success(val offers: List<Offer>) : OffersState()
    class Failure(val error: Throwable) : OffersState()
    class SilentFailure(error: Throwable) : OffersState()
}
