/*
 * Screen where the user picks a sex and enters a birthday before confirming. onCreate obtains
 * UserDataFillViewModel and subscribes render and onUiEvent to its live data. onViewCreated
 * forwards taps on the male, female and confirm buttons as actions to the view model, and hooks
 * validation, mask-filled and touch handlers onto the birthday input. render mirrors the state
 * onto the toggles, the confirm button and the progress view. Dialog clicks and dismissals
 * re-enable the birthday input.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.FixedToggleButton
import com.redmadrobot.app.view.SimpleButtonView
import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import com.redmadrobot.domain.model.user.Sex

class UserDataFillView : BaseFragment(), DialogInterface.OnClickListener,
    DialogInterface.OnDismissListener {
    /**
     * Back goes to the phone input screen through the view model's router and returns true, so the
     * default back handling does not run.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.navigateTo("PHONE_INPUT_SCREEN", null)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_data_fill, container, false)
    }

    /**
     * Assigned in onCreate, which runs before onViewCreated sets up the click listeners that use
     * it.
     */
    lateinit var viewModel: UserDataFillViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Covers only the two sex toggles; render enables the confirm button separately.
     */
    fun setButtonsEnabled(isEnabled: Boolean) {
        requireView().findViewById<FixedToggleButton>(R.id.fragment_user_data_fill_button_male).isEnabled = isEnabled
        requireView().findViewById<FixedToggleButton>(R.id.fragment_user_data_fill_button_female).isEnabled =
            isEnabled
    }

    /**
     * Switches the progress container between content and loading; created in onViewCreated once
     * the view exists.
     */
    private lateinit var screenState: ProgressHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewProgress = requireView().findViewById<View>(R.id.fragment_user_data_fill_container_progress)
        screenState = ProgressHelper(viewProgress)

        requireView().findViewById<FixedToggleButton>(R.id.fragment_user_data_fill_button_male).setOnClickListener {
            viewModel.handleAction(ClickMaleAction())
        }

        requireView().findViewById<FixedToggleButton>(R.id.fragment_user_data_fill_button_female).setOnClickListener {
            viewModel.handleAction(ClickFemaleAction())
        }

        requireView().findViewById<SimpleButtonView>(R.id.fragment_user_data_fill_button_confirm).setOnClickListener {
            viewModel.handleAction(ClickConfirmAction())
        }

        // Validation results from the birthday input go through ValidationCallbackAdapter to
        // BirthdayResultHandler, which holds this fragment; the same presenter is then set as the
        // input's validator.
        val validator = TextInputPresenter(requireView().findViewById<BaseTextInputView>(R.id.fragment_user_data_fill_input_birthday))
        val catcher = BirthdayResultHandler(this@UserDataFillView)
        validator.register(ValidationCallbackAdapter(catcher))

        requireView().findViewById<BaseTextInputView>(R.id.fragment_user_data_fill_input_birthday).apply {
            setValidator(validator)
            setValidatorMode(16)
            setOnMaskFilledListener(ParentsAgreementUpdater(this@UserDataFillView))
            setOnTouchAction(BirthdayTouchListener(this@UserDataFillView))
        }

        requireView().findViewById<TextView>(R.id.fragment_user_data_fill_parents_agreement_accepted).apply {
            text = getString(R.string.greeting_parents_accept_agreement,
                getString(R.string.terms))
        }
    }

    /**
     * Both a dialog button click and a dialog dismissal turn the birthday input back on.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        requireView().findViewById<BaseTextInputView>(R.id.fragment_user_data_fill_input_birthday).isEnabled = true
    }

    override fun onDismiss(dialog: DialogInterface?) {
        requireView().findViewById<BaseTextInputView>(R.id.fragment_user_data_fill_input_birthday).isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = UserDataFillViewModel.UserDataFillViewModelFactory()
        viewModel = ViewModelProviders.of(this@UserDataFillView, viewModelFactory).get(UserDataFillViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so LiveData delivers only once it is
        // started, which comes after onViewCreated; render can therefore use requireView and
        // screenState.
        viewModel.events.observe(this, NonNullObserver(::onUiEvent))
        viewModel.stateLiveData.observe(this, NonNullObserver(::render))
    }

    private fun render(state: UserDataFillViewState) {
        // Only the chosen sex stays checked, so a tap on the other one is not swallowed.
        requireView().findViewById<FixedToggleButton>(R.id.fragment_user_data_fill_button_male).isChecked = state.sex == Sex.MALE
        requireView().findViewById<FixedToggleButton>(R.id.fragment_user_data_fill_button_female).isChecked = state.sex == Sex.FEMALE
        val d = state.screenState
        when (d) {
            // Idle shows the content, lets the sex be changed and enables confirm only when the
            // state allows it.
            UserDataFillViewState.ScreenState.Idle -> {
                requireView().findViewById<SimpleButtonView>(R.id.fragment_user_data_fill_button_confirm).apply {
                    isEnabled = state.isButtonEnabled
                }
                setButtonsEnabled(true)
                screenState.setCurrentState(ScreenState3.CONTENT)
            }

            // Finished shows the progress view and disables all three buttons, so no further
            // action can be sent.
            UserDataFillViewState.ScreenState.Finished -> {
                screenState.setCurrentState(ScreenState3.LOADING)

                requireView().findViewById<SimpleButtonView>(R.id.fragment_user_data_fill_button_confirm).isEnabled = false
                setButtonsEnabled(false)
            }
        }
    }
}
