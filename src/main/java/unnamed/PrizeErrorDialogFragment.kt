/*
 * Dialog for a prize error that can show a countdown. It builds a BirthDateViewModel from a time
 * argument and observes its state twice: once to draw the timer and once to react to a retry
 * request. On retry it reports RESULT_OK to its target fragment and closes.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders

class PrizeErrorDialogFragment : PrizeErrorDialogFragment2() {

    private lateinit var viewModel: BirthDateViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Defaults to 0 when the argument is missing.
        val time = requireArguments().getInt("OfferDetailsPrizeErrorDialogFragmentTIME_KEY", 0)
        // The factory passes the time into the view model, and ViewModelProviders returns the same
        // instance for this fragment while it is kept.
        viewModel = ViewModelProviders.of(this, BirthDateViewModel.Factory(time)).get(BirthDateViewModel::class.java)
        // Both observers receive every state, so drawing and retry handling run independently of
        // each other.
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(::render))
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(::handleRetryEvent))
    }

    private fun render(state: OfferDetailsPrizeErrorViewState) {
        // The timer text is hidden with GONE, which also removes its space, unless the state asks
        // for it.
        requireView().findViewById<TextView>(R.id.prize_error_dialog_time).visibility =
            if (state.isNeedToShowTimer) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The format string receives days, hours and minutes in that order.
        requireView().findViewById<TextView>(R.id.prize_error_dialog_time).text =
            String.format(requireContext()
                    .getString(2131886753),
                    state.timeToNext.days, state.timeToNext.hours, state.timeToNext.minutes)
    }

    private fun handleRetryEvent(state: OfferDetailsPrizeErrorViewState) {
        if (state.isNeedToRetry) {
            // With no target fragment, the dialog only closes. The result carries no Intent.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            dismiss()
        }
    }
}
