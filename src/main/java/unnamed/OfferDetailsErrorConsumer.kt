/*
 * Passes the error to ju7 under the OfferDetailsViewModel tag. It then copies the owner's button
 * state with an Error state that holds the error.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferDetailsButtonState

/**
 * Обработчик ошибок
 */
class OfferDetailsErrorConsumer(private val owner: OfferDetailsViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ju7.b("OfferDetailsViewModel").c(t)
        owner.setButtonState(owner.buttonStateValue.copy(OfferDetailsButtonState.ButtonState.Error(t)))
    }
}
