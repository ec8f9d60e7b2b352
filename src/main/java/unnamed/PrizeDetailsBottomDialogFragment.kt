/*
 * A bottom sheet that shows one prize's details. The prize arrives as a Serializable argument
 * under PRIZE_KEY and is given to the view model factory. The view model's info stream drives
 * render, which fills the texts and sets up the prize view for its type. Copy clicks go to the
 * view model and show a toast. The go-to-my-prizes button reports RESULT_OK to the target
 * fragment. The sheet is expanded each time the dialog is shown.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.redmadrobot.app.view.SimpleButtonView
import com.redmadrobot.app.view.YouPrizeView
import com.redmadrobot.domain.model.prizes.Prize
import unnamed.PrizeDetailsState.PrizeType

class PrizeDetailsBottomDialogFragment : BaseBottomSheetFragment() {
    companion object {
        /**
         * Argument key for the Prize; the value stored under it must be a Serializable Prize.
         */
        private const val PRIZE_KEY = "PrizeDetailsBottomDialogFragmentPRIZE_KEY"
    }

    override fun getFragmentTag(): String {
        return "PrizeDetailsBottomDialogFragment"
    }

    lateinit var viewModel: PrizeDetailsViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            2131558536, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener reads viewModel only when clicked; viewModel is assigned in
        // onActivityCreated, which runs after this method.
        view.findViewById<YouPrizeView>(R.id.fragment_prize_details_bottom_dialog_prize_view).setOnCopyClickListener { message, value ->
            viewModel.copyToClipboard(message, value)
            showCopyMessage(message)
        }
        // Without a target to open the prizes screen the go-to-my-prizes button is removed.
        // Otherwise it closes this sheet and the target opens the prizes screen.
        if (targetFragment == null) {
            view.findViewById<SimpleButtonView>(R.id.fragment_prize_details_bottom_dialog_go_to_my_prizes)
                .makeGone()
        } else {
            view.findViewById<SimpleButtonView>(R.id.fragment_prize_details_bottom_dialog_go_to_my_prizes)
                .throttleClick {
                    // This sheet is closed before the target opens the prizes screen, so it does
                    // not stay under the new screen.
                    dismiss()
                    // Uses the request code given with the target, with no result data.
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                }
        }
    }

    private fun showCopyMessage(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireNotNull throws IllegalArgumentException when there are no arguments. A missing or
        // non-Prize value makes the cast throw.
        val prize = requireNotNull(arguments).getSerializable(PRIZE_KEY) as Prize
        // ViewModelProviders keeps one view model per fragment across configuration changes. So
        // the factory, and the prize passed to it, only matter on first creation.
        val viewModel =
            ViewModelProviders.of(this, PrizeDetailsViewModel3.Factory(prize)).get(
                PrizeDetailsViewModel::class.java
            )
        this.viewModel = viewModel

        viewModel.info.observe(viewLifecycleOwner, Observer {
            render(it)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion waits until the dialog is shown, when the sheet's internal container can be
        // looked up.
        dialog.setOnShowListener {
            val bottomSheetInternal =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            expandBottomSheet(bottomSheetInternal)
        }
        return dialog
    }

    private fun render(state: PrizeDetailsState) {
        requireView().findViewById<TextView>(R.id.fragment_prize_details_bottom_dialog_title).text =
            state.title
        requireView().findViewById<TextView>(R.id.fragment_prize_details_bottom_dialog_description).text =
            state.description
        requireView().findViewById<TextView>(R.id.fragment_prize_details_bottom_dialog_how_apply).text =
            state.howApplyDescription
        requireView().findViewById<TextView>(R.id.fragment_prize_details_bottom_dialog_how_apply_title).text =
            state.conditionTitle

        // The prize view is set up for one of three types. Only the URL type also receives a way
        // to open links in a custom tab.
        when (state.type) {
            PrizeType.PROMO_CODE -> requireView().findViewById<YouPrizeView>(R.id.fragment_prize_details_bottom_dialog_prize_view)
                .setPromocodeType(
                    state.prize
                )
            PrizeType.IMAGE -> requireView().findViewById<YouPrizeView>(R.id.fragment_prize_details_bottom_dialog_prize_view)
                .setImageType(
                    state.prize
                )
            PrizeType.URL -> requireView().findViewById<YouPrizeView>(R.id.fragment_prize_details_bottom_dialog_prize_view)
                .setUrlType(
                    state.prize, requireContext()::openCustomTab
                )
        }
    }
}
