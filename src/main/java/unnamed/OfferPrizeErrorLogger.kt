package unnamed

import timber.log.Timber

internal object OfferPrizeErrorLogger : (Throwable, String) -> Unit {

    /**
     * Logs the exception under the view model's tag; the message is not used.
     */
    override fun invoke(exception: Throwable, message: String) {
        Timber.tag("OfferDetailsPrizeErrorViewModel").e(exception)
    }
}
