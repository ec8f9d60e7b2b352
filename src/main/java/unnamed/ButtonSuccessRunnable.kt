/*
 * When run, copies the view model's current buttonStateValue with ButtonState.Success as the first
 * copy argument and sets the result.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferDetailsButtonState

class ButtonSuccessRunnable(private val viewModel: OfferDetailsViewModel) : g46 {
    override fun run() {
        viewModel.setButtonState(
            viewModel
                .buttonStateValue
                .copy(OfferDetailsButtonState.ButtonState.Success)
        )
    }
}
