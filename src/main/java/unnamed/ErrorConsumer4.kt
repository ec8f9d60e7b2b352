package unnamed

/**
 * Publishes the error state of the button and passes the error on to the handler.
 */
class ErrorConsumer4<T>(
    private val interactor: OffersGroupXMLViewPagerInteractorImpl,
) : l46<T> {

    override fun accept(value: T) {
        // Unchecked cast: a value that is not a Throwable throws ClassCastException here, before
        // any state is emitted.
        val error = value as Throwable
        emitState(
            interactor.buttonState,
            OffersGroupButtonState(isError = true, isRetryAvailable = true, isButtonVisible = true)
        )
        // Runs after the error state is published, so the button already shows retry.
        handleError(error, interactor.errorHandler)
    }
}
