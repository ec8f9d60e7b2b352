/*
 * Builds the form for requesting a new MIR pass, with name, surname, MID and code fields, an
 * agreement checkbox and a save button, and sends it through the view model. onViewCreated wires
 * the view-only parts: toolbar, save click, dialogs, checkbox and link text. onActivityCreated,
 * which runs later, creates the view model, observes its data and events, and connects each input
 * to a view-model setter. Text changes flow into the view model's data, whose validity enables the
 * save button. Saving emits Flag events that lock the form while the request runs, and errors come
 * back as Failure events shown in a snackbar.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import com.redmadrobot.data.network.exception.MessageServerException
import com.redmadrobot.domain.model.mir_pass.NewMirPassRequest

class NewMirPassFragment : BaseFragment() {
    /**
     * Assigned only in onActivityCreated; the listeners set in onViewCreated read it only when
     * they fire, after that point.
     */
    private lateinit var viewModel: MirPassViewModel

    override fun handleBackPressDefault(): Boolean {
        // Leaves the screen through the view model's router instead of the default back behaviour.
        viewModel.router.exit()
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_mir_pass, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each keyboard visibility change goes to onKeyboardVisibilityChanged, which takes focus
        // off the inputs once the keyboard is hidden.
        launchKeyboardListener { isKeyboardVisible ->
            onKeyboardVisibilityChanged(isKeyboardVisible)
        }

        requireView().findViewById<View>(R.id.fragment_new_mir_pass_toolbar)
                .findViewById<Toolbar>(R.id.toolbar)
                .apply {
                    setPadding(0, 0, 0, 0)
                    setNavigationIcon(R.drawable.ic_arrow_toolbar)
                    title = getString(R.string.application_external_resources_mir_pass_title)

                    setNavigationOnClickListener {
                        // Focus moves to the root before navigating back, so no text field keeps
                        // it.
                        clearFocus()
                        requireActivity().onBackPressed()
                    }
                }


        // throttleClick wraps the save handler, so rapid repeated taps are not handled as separate
        // saves.
        requireView().findViewById<ProgressButton>(R.id.fragment_new_mir_pass_save_button).throttleClick {
            // Moves focus to the root layout so no field is still being edited when the keyboard
            // is hidden and the data is read below.
            requireView().findViewById<ConstraintLayout>(R.id.fragment_new_mir_pass_root).requestFocus()
            val view = requireView()
            view.hideKeyboard()
            val data = viewModel.mutableData.value
            // A null or invalid state does nothing, because the observer in onActivityCreated
            // already keeps the button disabled in that case.
            if (data != null && data.validate()) {
                // Flag(true) goes through handleEvent, which shows the button's progress and
                // disables every input until a Flag(false) arrives.
                viewModel.mutableEvents.value = Result.Flag(true)
                val interactor = viewModel.mirPassUseCase
                val isAgreementChecked = data.isAgreementChecked
                // validate() passing is taken to mean these fields are set; if one is still null,
                // requireNotNull throws instead of sending a partial request.
                val request = NewMirPassRequest(
                        requireNotNull(data.mid),
                        requireNotNull(data.code),
                        requireNotNull(data.name),
                        requireNotNull(data.surname),
                        requireNotNull(data.phone)
                )
                val single = interactor.mirPassRepository.createMirPass(isAgreementChecked, request)
                        .applySchedulers(viewModel.schedulersProvider)
                // Stored in the view model's disposables, so the subscription is tied to the view
                // model and not to this view.
                viewModel.addDisposable(
                        single.smartSubscribe(
                                onComplete = {
                                    viewModel.mutableEvents.value = Result.Flag(false)
                                    viewModel.router.exit()
                                },
                                onError = { error, _ ->
                                    viewModel.mutableEvents.value = Result.Flag(false)
                                    viewModel.mutableEvents.value = Result.Failure(error)
                                },
                                context = viewModel.context
                        )
                )
            }
        }

        requireView().findViewById<ProgressButton>(R.id.fragment_new_mir_pass_save_button).setProgressBarColor(android.R.color.white)

        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_user_name).setOnIconClickListener {
            showInfoDialog()
        }

        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_user_surname).setOnIconClickListener {
            showInfoDialog()
        }

        // Fires on user taps and also on the programmatic toggle below, so the view model hears
        // about both.
        requireView().findViewById<CheckBox>(R.id.fragment_new_mir_pass_checkbox).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAgreementChecked(isChecked)
        }

        // Tapping the label flips the checkbox, which in turn triggers the listener above.
        requireView().findViewById<TextView>(R.id.fragment_new_mir_pass_checkbox_text).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.fragment_new_mir_pass_checkbox).isChecked =
                    !requireView().findViewById<CheckBox>(R.id.fragment_new_mir_pass_checkbox).isChecked
        }

        // Turns the link part of the agreement text into a clickable span in the primary colour;
        // tapping it opens the phone dialer through the view model.
        ClickableLinkSpan.linkify(
                requireView().findViewById(R.id.fragment_new_mir_pass_checkbox_text),
                getString(R.string.common_mir_pass_checkbox_spannable_text),
                true,
                false,
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        ) {
            viewModel.openPhneNumberDialer()
        }

        // Refreshes the helper hint on each of the four inputs once the view exists.
        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_user_name).updateSupportHint()
        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_user_surname).updateSupportHint()
        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_mid).updateSupportHint()
        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_code).updateSupportHint()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this, MirPassViewModel.ViewModelFactory()).get(MirPassViewModel::class.java)
        viewModel.data.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                // Enabled state and colours follow the data: valid state gives a primary-coloured
                // enabled button, anything else a grey disabled one.
                if (it.validate()) requireView().findViewById<ProgressButton>(R.id.fragment_new_mir_pass_save_button).applyEnabledAndColors(true, R.color.colorPrimary, android.R.color.white)
                else requireView().findViewById<ProgressButton>(R.id.fragment_new_mir_pass_save_button).applyEnabledAndColors(false, R.color.gray_opaque, R.color.gray_below_light)
            }
        })

        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            handleEvent(event)
        })

        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_user_name).apply {
            // AllCaps is applied before NameInputFilter, so the name filter sees upper-case text.
            setFilters(InputFilter.AllCaps(), NameInputFilter())
            setValidator(NameValidator())
            addOnTextChangeListener { text ->
                viewModel.setName(text)
            }
        }

        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_user_surname).apply {
            setFilters(InputFilter.AllCaps(), NameInputFilter())
            setValidator(NameValidator())
            addOnTextChangeListener { text ->
                viewModel.setSurname(text)
            }
        }

        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_mid).apply {
            setValidator(MidValidator())
            addOnTextChangeListener { text ->
                viewModel.setMid(text)
            }
        }

        requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_code).apply {
            setValidator(CodeValidator())
            addOnTextChangeListener { text ->
                viewModel.setCode(text)
            }
        }

        // The phone line is read-only text: the view model's prefix formatted with the mask, not
        // an input bound to the data.
        requireView().findViewById<TextView>(R.id.fragment_new_mir_pass_phone).let { textView ->
            textView.text = viewModel.formatPrefix().formatByMask("+{7} [000] [000]-[00]-[00]")
        }

    }

    override fun handleEvent(event: SingleEvent) {
        when (event) {
            is Result.Flag -> {
                // A true flag means a request is running: the button shows progress and every
                // input, the checkbox and its label are disabled; false reverses all of it.
                requireView().findViewById<ProgressButton>(R.id.fragment_new_mir_pass_save_button).loading = event.flag
                requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_user_name).isEnabled = !event.flag
                requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_user_surname).isEnabled = !event.flag
                requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_mid).isEnabled = !event.flag
                requireView().findViewById<BaseTextInputView>(R.id.fragment_new_mir_pass_edit_input_code).isEnabled = !event.flag
                requireView().findViewById<CheckBox>(R.id.fragment_new_mir_pass_checkbox).isEnabled = !event.flag
                requireView().findViewById<TextView>(R.id.fragment_new_mir_pass_checkbox_text).isEnabled = !event.flag
            }
            is Result.Failure -> {
                // A server message wins when it is non-empty; otherwise a network error gives the
                // no-internet text and anything else the generic one. For example, a
                // MessageServerException with an empty errorMessage falls through to the network
                // check.
                val message =
                        if (event.error is MessageServerException && event.error.errorMessage.isNotEmpty()) event.error.errorMessage
                        else if (event.error.isNetworkError()) requireContext().getString(R.string.common_error_no_internet)
                        else requireContext().getString(R.string.common_error_network_unknown)

                // The snackbar is attached to the activity's content view rather than this
                // fragment's layout.
                SnackbarFactory.make(requireContext(), requireActivity().findViewById(android.R.id.content), message).show()
            }
            else -> super.handleEvent(event)
        }
    }

    // Runs on the next tick; drops the input focus unless the keyboard is shown.
    private fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean = false) {
        runWithDelay {
            if (!isKeyboardVisible) clearFocus()
        }
    }

    /**
     * Returns whether the root layout accepted focus; callers ignore the result.
     */
    private fun clearFocus(): Boolean {
        return requireView().findViewById<ConstraintLayout>(R.id.fragment_new_mir_pass_root).requestFocus()
    }

    private fun showInfoDialog() {
        // Not cancelable, so only the positive button, which dismisses it, closes the dialog.
        val dialog = AlertDialog.Builder(activity)
                .setMessage(getString(R.string.application_external_resources_mir_pass_error))
                .setPositiveButton(getString(R.string.team_counseling_update_position_period_positive)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .show()
        // The button and message views exist only after show(), so styling happens after that
        // call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(requireColor(R.color.colorPrimary))
        val textView = dialog.findViewById<TextView>(android.R.id.message)
        textView.setTextAppearance(R.style.XPlusAppearance_TextAppearance_Body2)
        // Adds a fixed amount of extra spacing between lines while keeping the default multiplier
        // of 1.
        textView.setLineSpacing(DIALOG_LINE_SPACING, 1f)
    }

    companion object {
        /**
         * Converted once when the companion object is first used, then shared by every dialog.
         */
        private val DIALOG_LINE_SPACING = 4.5f.dpToPx()
    }
}
