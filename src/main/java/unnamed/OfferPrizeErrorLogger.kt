package unnamed

internal object OfferPrizeErrorLogger : (Throwable, String) -> Unit {

    /**
     * Passes the exception twice, once as the first argument and again as the last.
     */
    override fun invoke(exception: Throwable, message: String) {
        Outlines.reportError(
            exception,
            "exception",
            message,
            "<anonymous parameter 1>",
            "OfferDetailsPrizeErrorViewModel",
            exception
        )
    }
}
