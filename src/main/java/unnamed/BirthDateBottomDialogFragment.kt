/*
 * Bottom-sheet dialog for entering or confirming a birth date. onViewCreated reads NavArgs from
 * the arguments, builds a ScreenViewModel from them and observes its state and events. State sets
 * the confirm button's look, the date field's enabled flag and the confirm text or hint, and an
 * EmptyItem event closes the sheet. Input goes the other way: tapping the date field opens a
 * picker, validation results go to emitInput, and the confirm button calls sendData.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.redmadrobot.domain.model.user.Sex
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_birth_date_confirmation.fragment_birth_date_confirmation_confirm_button as confirmButton
import kotlinx.android.synthetic.main.fragment_birth_date_confirmation.fragment_birth_date_confirmation_confirm_text as vConfirmText
import kotlinx.android.synthetic.main.fragment_birth_date_confirmation.fragment_birth_date_confirmation_date_input as vDate
import kotlinx.android.synthetic.main.fragment_birth_date_confirmation.fragment_birth_date_confirmation_subtitle as vBirthDateSubtitle
import org.joda.time.DateTime
import unnamed.EditBirthDateViewState.ButtonState

class BirthDateBottomDialogFragment : BaseBottomSheetFragment() {
    /**
     * Assigned in onViewCreated, right before the observers that use it are registered.
     */
    lateinit var viewModel: ScreenViewModel

    /**
     * Hides the keyboard first so it does not cover the picker, which gets a BirthDateListener
     * built with this fragment.
     */
    private fun showInfoDialog() {
        view?.hideKeyboard()

        DatePickerHelper.showDatePicker(requireContext(), BirthDateListener(this), null)
    }

    private fun renderState(state: EditBirthDateViewState) {
        // LOADING keeps ENABLED's red background but disables the button and uses the DISABLED
        // text color.
        with(confirmButton) {
            loading = state.type == ButtonState.LOADING
            when (state.type) {
                ButtonState.ENABLED -> applyEnabledAndColors(
                    enabled = true,
                    backgroundColor = R.color.basic_material_red_500,
                    textColor = android.R.color.white
                )
                ButtonState.DISABLED -> applyEnabledAndColors(
                    enabled = false,
                    backgroundColor = R.color.schedule_label,
                    textColor = R.color.registration_text_label
                )
                ButtonState.LOADING -> applyEnabledAndColors(
                    enabled = false,
                    backgroundColor = R.color.basic_material_red_500,
                    textColor = R.color.registration_text_label
                )
            }
        }
        // The date cannot be edited while loading.
        vDate.isEnabled = state.type != ButtonState.LOADING

        vConfirmText.visibility = if (!state.isConfirmVisible) View.GONE else View.VISIBLE

        // The hint is set only when the confirm text is hidden, so only one of the two shows at a
        // time.
        vDate.setInformationHintText(if (!state.isConfirmVisible) getString(R.string.register_internal_data_question2) else null)
    }

    override fun getFragmentTag(): String = "BirthDateBottomDialogFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_birth_date_confirmation, container)
    }

    /**
     * EmptyItem closes the sheet, and every other event goes to handleEvent2.
     */
    override fun handleEvent(event: UiEvent) {
        when (event) {
            is EmptyItem -> dismiss()
            else -> handleEvent2(event)
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets the window resize when the keyboard opens. The dialog's window exists by onStart.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /** ViewModel */
        val argsBirthDate = arguments?.getSerializable("BirthDateBottomDialogFragmentBIRTH_DATE_KEY") as NavArgs
        viewModel = ViewModelProviders.of(this, ScreenViewModel.ViewModelFactory(argsBirthDate))
            .get(ScreenViewModel::class.java)
        // Observing with the view's lifecycle stops updates once the view is destroyed, while the
        // view model can outlive it.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)

        val birthDate = argsBirthDate.birthDate

        addKeyboardListener(null) {
            view?.hideKeyboard()
        }

        /** Views init */
        vBirthDateSubtitle.setText(if (birthDate == null) R.string.register_internal_data_subtitle else R.string.register_internal_data_subtitle2)
        // A null birth date leaves the field empty. validate runs before the validator and
        // listener below are attached.
        vDate.setText(birthDate?.shortFormat())
        vDate.validate()

        // Only the finger-up action opens the picker and consumes the touch. Other actions return
        // false so default handling continues.
        vDate.setOnTouchAction {
            if (it.action == MotionEvent.ACTION_UP) {
                vDate.requestFocus()
                showInfoDialog()
                true
            } else {
                false
            }
        }

        val presenter = TextInputPresenter(vDate)
        vDate.setValidator(presenter)
        vDate.addValidationListener(viewModel::emitInput)

        confirmButton.throttleClick {
            viewModel.sendData()
        }

        confirmButton.setProgressBarColor(R.color.colorAccent)

        vConfirmText.text = getString(R.string.welcome_user_check, getString(R.string.register_internal_data_question))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The bottom-sheet view can be found only after the dialog is shown, so it is looked up
        // and expanded in the show listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            expandBottomSheet(bottomSheet)
        }

        return dialog
    }

    /** Birth date args entity */
    data class NavArgs(
        val name: String?,
        val birthDate: DateTime?,
        val sex: Sex?,
        val email: String?
    ) : Serializable
}
