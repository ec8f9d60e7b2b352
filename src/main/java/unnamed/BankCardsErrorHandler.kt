/*
 * Logs a throwable and sets the cards view model's removal screen state to DeleteCardState.Error
 * holding it, copying all other state fields.
 */
package unnamed

import timber.log.Timber

class BankCardsErrorHandler(private val viewModel: CardsViewModel) : Function2<Throwable, String, Unit> {

    override fun invoke(throwable: Throwable, p1: String) {
        Timber.tag("BankCardsDetailsViewModel").e(throwable)
        viewModel.run {
            setState(currentState.copy(removalScreenState = DeleteCardState.Error(throwable)))
        }
    }
}
