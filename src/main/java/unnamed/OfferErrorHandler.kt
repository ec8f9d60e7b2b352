/*
 * Handles an offer error by logging the throwable, resetting the favorite flag to false and
 * pushing the error into the view model's events.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class OfferErrorHandler(private val viewModel: OfferDetailsViewModel) :
    Lambda<Unit>(2), Function2<Throwable, String, Unit> {
    override fun invoke(p1: Throwable, p2: String) {
        logThrowable(p1, "throwable", p2, "<anonymous parameter 1>", "OfferDetailsViewModel", p1)

        viewModel.setFavorite(false)
        p1.emitError(viewModel.mutableEvents)
    }
}
