/*
 * On each AgreementsResponse, shows a UI message for it through the view model, then sets the
 * button state to Success while copying the rest of the current button state.
 */
package unnamed

import com.redmadrobot.domain.model.offer.AgreementsResponse
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import io.reactivex.functions.Consumer

class AgreementsResponseConsumer  constructor(
    val presenter: OfferDetailsViewModel,
) : Consumer<AgreementsResponse> {

    override fun accept(response: AgreementsResponse) {
        presenter.showUiMessage(response)
        presenter.setButtonState(presenter.buttonStateValue.copy(OfferDetailsButtonState.ButtonState.Success))
    }
}
