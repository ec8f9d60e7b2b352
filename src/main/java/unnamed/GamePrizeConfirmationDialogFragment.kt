/*
 * Shows a confirmation dialog for buying a game prize. The title, description, offer id, company
 * system name and price come from the arguments bundle. onViewCreated fills in the texts, attaches
 * the purchase action to the OK button and the reset action to cancel, then observes
 * GameViewModel's state. While that state is Processing, the OK button shows loading, cancel is
 * disabled and the dialog can't be cancelled; any other state dismisses it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.app.view.SimpleButtonView

class GamePrizeConfirmationDialogFragment : DialogFragment() {

    /**
     * Every state other than Processing closes the dialog.
     */
    private fun applyPurchaseState(state: GamePrizeState) {
        if (state is GamePrizeState.Processing) {
            requireView().findViewById<ProgressButton>(ViewResourceIds.alert_dialog_buy_game_prize_ok_button)
                .loading = true
            requireView().findViewById<SimpleButtonView>(ViewResourceIds.alert_dialog_buy_game_prize_cancel_button).apply {
                isEnabled = false
            }
            // Also updates the dialog if it is already shown
            isCancelable = false
        } else {
            dismiss()
        }
    }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GameViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment style must be set before its dialog is created, so this runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, 2131951619)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ViewResourceIds.alert_dialog_buy_game_prize_title).apply {
            // With no arguments bundle the text becomes null; a missing key gives an empty string.
            text = arguments?.getString(TITLE_KEY, "")
        }
        requireView().findViewById<TextView>(ViewResourceIds.alert_dialog_buy_game_prize_description).apply {
            text = arguments?.getString(DESCRIPTION_KEY, "")
        }
        // Unlike the texts, these values need the bundle to exist: requireNotNull throws
        // IllegalArgumentException when arguments are null.
        val offerId = requireNotNull(arguments).getString(ID_KEY, "")
        val companySystemName = requireNotNull(arguments).getString(ID_COMPANY_KEY, "")
        val price = requireNotNull(arguments).getString(PRICE_KEY, "")
        // The click goes through throttleClick with a PrizePurchaseAction built from this fragment
        // and the three values.
        requireView().findViewById<ProgressButton>(ViewResourceIds.alert_dialog_buy_game_prize_ok_button).throttleClick(
            action = PrizePurchaseAction(
                this,
                offerId,
                companySystemName,
                price
            )
        )
        requireView().findViewById<SimpleButtonView>(ViewResourceIds.alert_dialog_buy_game_prize_cancel_button).throttleClick(
            action = ResetAction(
                this
            )
        )
        // The view model is scoped to this fragment, and the observer is bound to the view
        // lifecycle, so updates stop once the view is destroyed.
        viewModel = ViewModelProviders.of(this, GameViewModel.Factory()).get(GameViewModel::class.java)
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(this::applyPurchaseState))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558431, container)
    }

    companion object {

        /**
         * Bundle keys read in onViewCreated.
         */
        private const val TITLE_KEY = "GamePrizeConfirmationDialogFragmentTITLE_KEY"
        private const val DESCRIPTION_KEY = "GamePrizeConfirmationDialogFragmentDESCRIPTION_KEY"
        private const val ID_KEY = "GamePrizeConfirmationDialogFragmentID_KEY"
        private const val ID_COMPANY_KEY = "GamePrizeConfirmationDialogFragmentID_COMPANY"
        private const val PRICE_KEY = "PRICE"

    }
}
