/*
 * Shows and edits the user's profile and app settings by binding a ProfileViewModel's observed
 * streams to views looked up by id. onViewCreated builds the view model with the parent's router
 * and subscribes applyProfileState, applyBiometricsState, onUiEvent and the visibility setters. It
 * also wires each click, text and validation listener back to view-model calls. Profile state
 * switches a StateViewGroup among skeletons, the error view and content, and content is drawn
 * read-only or editable depending on its band. Biometric login runs through AuthState events: an
 * Authenticating event opens a BiometricPrompt with the event's cipher. Several checkable views
 * have their listener detached while code sets their value, so updates made by the code do not
 * echo back into the view model.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.view.AppUpdateView
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.app.view.ProgressButton
import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import com.redmadrobot.app.view.profile.BirthDateHintView
import com.redmadrobot.app.view.scroll_view.AutoScrollingNestedScrollView
import com.redmadrobot.domain.model.user.Sex
import io.reactivex.Completable
import org.joda.time.DateTime

/**
 * Implements both dialog listener interfaces so the fingerprint bottom dialog and the sex dialog,
 * shown through childFragmentManager, report back here; onViewCreated requires the parent fragment
 * to be a MenuTarget.
 */
class ProfileFragment : TutorialFragment(), AddFingerprintBottomDialog.AddFingerprintListener, SexDialogFragment.Listener {

    /**
     * Assigned in onViewCreated; every listener and observer below reads it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileViewModel
    private lateinit var screenState: StateViewGroup

    /**
     * Created in onViewCreated and cancelled in onPause; it stays null until creation, hence the
     * safe calls.
     */
    private var biometricPrompt: BiometricPrompt? = null
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Only stored by setImmersive and returned by isImmersive; nothing else here reads it.
     */
    private var allowBack = true

    override fun setImmersive(allowBack: Boolean) {
        this.allowBack = allowBack
    }

    override fun isImmersive(): Boolean = allowBack

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_profile, container, false)

    /**
     * Returns true to mark the back press as handled after asking the router to leave this screen.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun onPause() {
        // Cancelling before super.onPause drops any running biometric prompt as the screen leaves
        // the foreground.
        biometricPrompt?.cancelAuthentication()
        super.onPause()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the parent fragment does not implement MenuTarget.
        val router = (parentFragment as MenuTarget).router
        // The factory passes the router in, and the provider scopes the view model to this
        // fragment, so a recreated view gets the existing instance.
        viewModel = ViewModelProviders
            .of(this, ProfileViewModel.Factory(router))
            .get(ProfileViewModel::class.java)
        // All observers use viewLifecycleOwner, so they are removed with the view and registered
        // again on the next onViewCreated.
        viewModel.events.observe(viewLifecycleOwner, ObserverAdapter(::onUiEvent))
        viewModel.state.observe(
            viewLifecycleOwner,
            ObserverAdapter(::applyProfileState)
        )
        viewModel.biometricState.observe(
            viewLifecycleOwner,
            ObserverAdapter(::applyBiometricsState)
        )
        viewModel.mirPassState.observe(
            viewLifecycleOwner,
            ObserverAdapter(::setMirPassVisible)
        )
        // Toolbar visibility follows supremeStatus directly.
        viewModel.supremeStatus.observe(viewLifecycleOwner, ObserverAdapter { requireView().findViewById<Toolbar>(R.id.toolbar).isVisible = it })
        viewModel.appUpdateAvailable.observe(
            viewLifecycleOwner,
            ObserverAdapter(::setUpdateViewVisible)
        )
        // The first list holds content views and the second their skeletons, with the nested
        // scroll view in both lists; applyProfileState switches among LOADING, ERROR and CONTENT
        // through this object.
        screenState = StateViewGroup(
            listOf(
                requireView().findViewById<View>(R.id.fragment_profile_input_content),
                requireView().findViewById<View>(R.id.fragment_profile_settings_content),
                requireView().findViewById<View>(R.id.fragment_profile_nested_scroll)
            ),
            listOf(
                requireView().findViewById<View>(R.id.fragment_profile_input_skeleton),
                requireView().findViewById<View>(R.id.fragment_profile_settings_skeleton),
                requireView().findViewById<View>(R.id.fragment_profile_nested_scroll)
            ),
            BlinkingViewsAnimator(requireView().findViewById<AutoScrollingNestedScrollView>(R.id.fragment_profile_nested_scroll)),
            requireView().findViewById(R.id.fragment_profile_view_error)
        )
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // The right toolbar slot gets a single image button that opens the children info
            // screen.
            requireView().findViewById<LinearLayout>(R.id.toolbar_view_right_container).apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.bg_chevron)
                addView(requireContext().createImageView(R.drawable.profile_uovision, {
                    viewModel.onOpenChildrenInfoClick()
                }))
            }
            setNavigationOnClickListener {
                // Focus moves to the root so no input stays focused, which matters because
                // addTextChangeListener only reports edits from focused fields.
                focusRootView()
                viewModel.onBackPressed()
            }
        }
        // On any keyboard change, mir pass visibility is re-applied from the last known value, and
        // a missing value counts as hidden.
        addKeyboardListener(
            onKeyboardListener = {
                setMirPassVisible(viewModel.mirPassState.value ?: false)
            }
        )
        requireView().findViewById<LinearLayout>(R.id.fragment_profile_text_linked_cards).throttleClick {
            focusRootView()
            viewModel.onLinkedCardsClick()
        }
        requireView().findViewById<LinearLayout>(R.id.fragment_profile_text_mir_pass).throttleClick {
            viewModel.onToNewMirPassClick()
        }
        requireView().findViewById<ErrorView>(R.id.fragment_profile_view_error).setOnRetryClickListener {
            viewModel.onRetry()
        }
        // The click goes through onSaveClick, which also checks that the button is enabled.
        requireView().findViewById<ProgressButton>(R.id.fragment_profile_save_button).setOnClickListener {
            onSaveClick()
        }
        requireView().findViewById<ProgressButton>(R.id.fragment_profile_save_button).setProgressBarColor(android.R.color.white)
        // Name, birthday and email notify the view model only for edits made while focused, as set
        // up in addTextChangeListener.
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_name_edit_text).addTextChangeListener {
            viewModel.onNameChanged()
        }
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).addTextChangeListener {
            viewModel.onBirthdayChanged()
        }
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).addTextChangeListener {
            viewModel.onEmailChanged()
        }
        // Phone, region and sex are tap fields that open another screen or dialog instead of
        // taking typed text.
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_phone_edit_text).setOnTapListener {
            focusRootView()
            viewModel.onPhoneChange()
        }
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_region_edit_text).setOnTapListener {
            focusRootView()
            viewModel.onChangeRegionClick()
        }
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_sex_edit_text).setOnTapListener {
            focusRootView()
            // The dialog reports back through onSexSelected and onDismissed.
            SexDialogFragment().show(childFragmentManager, "SexDialogFragment")
        }
        // The birthday field has both a text listener and this tap listener; a tap opens the date
        // picker.
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).setOnTapListener {
            onBirthdayClicked()
        }

        requireView().findViewById<CheckBox>(R.id.fragment_profile_birthday_parents_agreement_accepted).setOnCheckedChangeListener { _, isChecked ->
            viewModel.onParentsAgreementChanged(isChecked)
        }

        // Each of the three fields gets its own validator. Only name and email validate on every
        // text change, and the results of all three go to their matching view-model callbacks.
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_name_edit_text).setValidator(
            TitledScreenViewModel()
        )
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).setValidator(
            FocusAwareInputState(requireView().findViewById(R.id.fragment_profile_birthday_edit_text))
        )
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).setValidator(
            EmailTextInputValidator(requireView().findViewById(R.id.fragment_profile_email_edit_text))
        )

        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_name_edit_text).setValidatorMode(BaseTextInputView.VALIDATE_ON_TEXT_CHANGE)
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).setValidatorMode(BaseTextInputView.VALIDATE_ON_TEXT_CHANGE)
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_name_edit_text).addValidationListener(viewModel::onNameValidated)
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).addValidationListener(viewModel::onBirthdayValidated)
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).addValidationListener(viewModel::onEmailValidated)
        // WhitespaceFilter is applied to email input.
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).setFilters(WhitespaceFilter)
        requireView().findViewById<LinearLayout>(R.id.fragment_profile_text_view_about).throttleClick {
            viewModel.onAboutAppClick()
        }
        requireView().findViewById<LinearLayout>(R.id.fragment_profile_biometrics_container).setOnClickListener {
            focusRootView()
            viewModel.onBiometricsClick()
        }
        requireView().findViewById<TextView>(R.id.fragment_profile_change_pin).setOnClickListener {
            viewModel.onEnterPinCodeClick()
        }
        requireView().findViewById<TextView>(R.id.fragment_profile_logout).throttleClick {
            viewModel.onLogoutClick()
        }

        // The save button container is the view the scroll view keeps in sight; applyProfileState
        // later posts a FocusedViewScroller to it.
        requireView().findViewById<AutoScrollingNestedScrollView>(R.id.fragment_profile_nested_scroll).setAlwaysVisibleView(
            requireView().findViewById(R.id.fragment_profile_save_button_container))

        // Adds the root layout's id to the scroll view's excluded ids; focusRootView moves focus
        // to that same root.
        requireView().findViewById<AutoScrollingNestedScrollView>(R.id.fragment_profile_nested_scroll).excludedIds.add(
            requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_root).id
        )

        requireView().findViewById<AppUpdateView>(R.id.fragment_profile_update_view).throttleClick {
            viewModel.onUpdateClick(requireActivity())
        }

        requireView().findViewById<TextView>(R.id.fragment_profile_text_view_app_version).text = getString(R.string.profile_app_version_pattern, "2.9.0")
        // Built once here and reused for every authenticate call made from onUiEvent.
        promptInfo = BiometricPromptFactory.createPromptInfo(
            getString(R.string.fingerprint_dialog_title),
            getString(R.string.fingerprint_dialog_subtitle),
            getString(R.string.common_global_close)
        )
        // Prompt callbacks run on MainThreadExecutor and go to a FingerprintAuthCallback bound to
        // this fragment.
        biometricPrompt = BiometricPrompt(requireActivity(), MainThreadExecutor(), FingerprintAuthCallback(this))

        // Each binder below returns the same hint view, so the three click bindings chain.
        requireView().findViewById<BirthDateHintView>(R.id.fragment_profile_birth_date_banner_hint)
            .onCorrectClick(viewModel::onBirthDateHintAllCorrectClick)
            .onEditClick(viewModel::onBirthDateHintEditClick)
            .onCloseClick(viewModel::onBirthDateHintCloseClick)
    }

    override fun onStart() {
        super.onStart()
        viewModel.screenName = "PROFILE_SCREEN"
        // Offers fingerprint authentication when biometrics are off and the settings flag is set
        if (viewModel.biometricState.value == SwitchState.OFF && viewModel.settingsOpened && viewModel.authUseCase.hasBiometricsEnrolled()) {
            // The emitted Authenticating event reaches onUiEvent, which opens the prompt with this
            // cipher; a null cipher emits nothing.
            viewModel.authUseCase.createCipher()?.let { viewModel.mutableEvents.emit(AuthState.Authenticating(it)) }
        }
        viewModel.loadProfile()
        // The flag is cleared after the check, so the prompt is offered only on the first start
        // after the flag is set, while loadProfile runs on every start.
        viewModel.settingsOpened = false
        // Attached here and removed in onStop; applyBiometricsState also re-attaches it after each
        // state update.
        requireView().findViewById<SwitchCompat>(R.id.fragment_profile_biometrics_switch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.onBiometricsSwitched(isChecked)
        }
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<SwitchCompat>(R.id.fragment_profile_biometrics_switch).setOnCheckedChangeListener(null)
    }

    private fun setMirPassVisible(visible: Boolean) {
        // The mir pass entry and its divider are shown or hidden together.
        requireView().findViewById<LinearLayout>(R.id.fragment_profile_text_mir_pass).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.fragment_profile_divider_between_card_and_mir_pass).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Focus and keyboard are cleared before submitting.
     */
    private fun onSaveClick() {
        focusRootView()
        requireActivity().hideKeyboard()
        // Skips submitting while the button is disabled, which applyProfileState sets when the
        // profile cannot be edited.
        if (requireView().findViewById<ProgressButton>(R.id.fragment_profile_save_button).isEnabled) {
            viewModel.submitProfile()
        }
    }

    private fun onBirthdayClicked() {
        requireActivity().hideKeyboard()
        DatePickerHelper.showDatePicker(
            context = requireContext(),
            dateListener = { _, year, month, dayOfMonth ->
                onBirthdaySet(DateTime(year, month + 1, dayOfMonth, 0, 0))
            },
            listener = {
                focusRootView()
            }
        )
    }

    private fun onBirthdaySet(dateTime: DateTime) {
        viewModel.onBirthdaySelected(dateTime)
    }

    override fun onSexSelected(sex: Sex) {
        // The reducer updates the view model's fields, and the field text is also written here
        // directly.
        viewModel.onFieldsChanged(SetSexReducer(sex))
        requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_sex_edit_text).setText(sex.chooserName(requireContext()))
    }

    override fun onDismissed() {
        // Returns focus to the root after the sex dialog closes.
        focusRootView()
    }

    override fun onOpenSettings() {
        // Opens the system security settings screen.
        requireContext().startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    /**
     * Called once a fingerprint has been added; on success it reports to onBiometricsEnabled.
     */
    fun onFingerprintAdded() {
        val profileInteractor = viewModel.profileInteractor
        // The loaded profile is discarded, and the chain only orders the steps: fetch profile,
        // then enable biometrics. A failure at any step skips the rest and
        // goes to onBiometricsError.
        val refreshProfile = profileInteractor.userRepository
            .fetchProfile()
            .ignoreElement()
            .andThen(Completable.fromAction { profileInteractor.settingsRepository.setPinEnabled(true) })
        // The subscription is held by the view model through addDisposable, with schedulers taken
        // from its schedulersProvider.
        viewModel.addDisposable(
            refreshProfile
                .applySchedulers(viewModel.schedulersProvider)
                .smartSubscribe(
                    onComplete = { viewModel.onBiometricsEnabled() },
                    onError = { error, _ -> viewModel.onBiometricsError(error) },
                    context = viewModel.context
                )
        )
    }

    // Reacts only to edits made while the field is focused
    private fun BaseTextInputView.addTextChangeListener(onTextChanged: () -> Unit) {
        // Text set by code, such as in setTextIfChanged, only goes into unfocused fields, so it
        // fails this hasFocus check and never fires these callbacks.
        val watcher = SimpleTextWatcher(afterTextChangedListener = {
            if (hasFocus()) {
                onTextChanged()
            }
        })
        addTextWatcher(watcher)
    }

    private fun focusRootView() {
        // Clearing focus from every input both stops addTextChangeListener callbacks and lets
        // setTextIfChanged write to the fields again.
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_root).requestFocus()
    }

    override fun onUiEvent(event: UiEvent) {
        // Finished subtypes are matched inside one branch, and any unmatched event falls through
        // to the TutorialFragment handler.
        when {
            // Asks a CardScreenNavigator parent to show the home card; with any other parent the
            // safe cast yields null and nothing happens.
            event == AuthState.Loading -> {
                (parentFragment as? CardScreenNavigator)?.showCard(CardModel.HOME)
            }
            event is AuthState.Ready -> {
                // The spread passes the event's state array as varargs.
                showTutorial(*event.stateList)
            }
            event == AuthState.Cancelled -> {
                // The bottom dialog reports back to this fragment as its AddFingerprintListener.
                AddFingerprintBottomDialog()
                    .show(childFragmentManager)
            }
            event is AuthState.Authenticating -> {
                // Posting runs authenticate in a later main-thread message instead of inside the
                // current event dispatch, and the cipher is wrapped as a CryptoObject for the
                // prompt.
                Handler(Looper.getMainLooper()).post {
                    biometricPrompt?.authenticate(
                        promptInfo,
                        BiometricPrompt.CryptoObject(event.cipher)
                    )
                }
            }
            event is AuthState.Finished -> {
                when {
                    event is AuthState.Finished.Success -> {
                        showSuccessMessage(getString(R.string.biometrics_success_message))
                    }
                    event is AuthState.Finished.Error -> {
                        // Re-enables the form before showing the error.
                        setFormLoading(false)
                        showError(event.error)
                    }
                    event == AuthState.Finished.Dismissed -> {
                        // Shows the change-date dialog fragment.
                        ChangeDateDialogFragment().show(childFragmentManager, "AlertDialogFragment")
                    }
                    event == AuthState.Finished.Timeout -> {
                        // Asks whether to change the birthday: accept opens the date picker and
                        // decline only moves focus, and setCancelable(false) forces one of the
                        // two.
                        val context = requireContext()
                        val title = getString(R.string.common_birthday_change_alert_title)
                        val message = getString(R.string.common_birthday_change_alert_description)
                        val acceptButtonAction = { onBirthdayClicked() }
                        val declineButtonAction = { focusRootView() }
                        val alertDialog = AlertDialog.Builder(context)
                            .setTitle(title)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.common_global_change)) { _, _ -> acceptButtonAction() }
                            .setNegativeButton(context.getString(R.string.common_global_cancel)) { _, _ -> declineButtonAction() }
                            .show()
                        // Button colours are applied after show, once the dialog's buttons exist.
                        alertDialog.applyButtonsTextColor(context, R.color.colorAccent)
                    }
                    event == AuthState.Finished.Empty -> {
                        // Puts the form into loading; an Error event or a FULL content state turns
                        // it off.
                        setFormLoading(true)
                    }
                    else -> {
                        super.onUiEvent(event)
                    }
                }

            }
            else -> super.onUiEvent(event)
        }
    }

    /**
     * Maps profile state to a screen state. For content it sets editability, draws the profile
     * according to its band, then binds the birth date hint.
     */
    private fun applyProfileState(state: BannerState) {
        when (state) {
            is BannerState.Loading -> {
                screenState.setCurrentState(ViewState.LOADING)
            }
            is BannerState.Error -> {
                screenState.setCurrentState(ViewState.ERROR)
                // Shows the state's error in the error view.
                requireView().findViewById<ErrorView>(R.id.fragment_profile_view_error).apply { ErrorView.showError(this, state.error); setError(false) }
            }
            is BannerState.Content -> {
                screenState.setCurrentState(ViewState.CONTENT)
                // updateEnable decides both whether the save container is visible and whether the
                // save button is enabled.
                val canBeEdited = state.editableValue.updateEnable
                requireView().findViewById<LinearLayout>(R.id.fragment_profile_save_button_container).visibility = if (canBeEdited) View.VISIBLE else View.GONE
                requireView().findViewById<ProgressButton>(R.id.fragment_profile_save_button).isEnabled = canBeEdited
                if (canBeEdited) {
                    requireView().findViewById<AutoScrollingNestedScrollView>(R.id.fragment_profile_nested_scroll).let {
                        // Posting FocusedViewScroller runs it in a later main-thread message,
                        // after the visibility changes above have been handled.
                        it.alwaysVisibleView?.post(FocusedViewScroller(it))
                    }
                }
                when (state.band) {
                    // FULL draws the stored profile read-only and ends any form loading.
                    BannerState.Content.Band.FULL -> {
                        setFormLoading(false)
                        setupReadOnlyProfile(state.initialValue)
                    }
                    BannerState.Content.Band.ONLY_SNILS_NOT_FILLED -> {
                        // ONLY_SNILS_NOT_FILLED draws editable values, merged with stored ones.
                        setupEditableProfileEnteringSnils(state)
                    }
                }
                // For example, shouldBeInvisible false with isBirthDateEnable true shows the hint,
                // while either flag the other way makes it GONE.
                requireView().findViewById<BirthDateHintView>(R.id.fragment_profile_birth_date_banner_hint)
                    .bind(
                        shouldBeInvisible = state.shouldBeInvisible,
                        canShow = state.initialValue.isBirthDateEnable,
                        birthDateExists = state.initialValue.birthDate != null,
                        confirmLoading = state.confirmLoading
                    )
            }
        }
    }

    private fun setupEditableProfileEnteringSnils(state: BannerState.Content) {
        val editable = state.editableValue
        val current = state.initialValue
        // Each field prefers the user's edited value and falls back to the stored one, so a null
        // editable name with stored name Anna fills in Anna.
        setupEditableProfile(
            nameText = editable.name.toNullable() ?: current.name,
            emailText = editable.email.toNullable() ?: current.email,
            sexText = editable.sex.toNullable() ?: current.sex,
            birthDateText = editable.birthDate.toNullable() ?: current.birthDate?.shortFormat(),
            hasParentAgreed = editable.hasParentsAgreement,
            areParentAgreementFieldsVisible = editable.needShowParentsAgreementCheckBox
        )
    }

    /**
     * Phone, region and sex are set as plain text, while name, birthday and email are set without
     * validation.
     */
    private fun setupReadOnlyProfile(initialState: InputFieldsOldState) {
        with(initialState) {
            requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_phone_edit_text).setText(
                phone.formatByMask("+{7} [000] [000]-[00]-[00]")
            )
            requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_region_edit_text).setText(region.name)
            requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_name_edit_text).setTextWithValidation(
                name,
                validate = false
            )
            // When birth date editing is off, the parents checkbox is hidden, the mask-filled
            // listener and end drawable are removed, and a fixed error text is shown.
            if (!isBirthDateEnable) {
                with(requireView().findViewById<CheckBox>(R.id.fragment_profile_birthday_parents_agreement_accepted)) {
                    visibility = View.GONE
                }
                requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).apply {
                    setOnMaskFilledListener(listener = null)
                    showError(getString(R.string.profile_birthday_stub_invalid_text))
                    setDrawableEnd(null)
                }
            } else {
                // Otherwise a different text is shown as the error, unless the field already holds
                // a validation error, which is kept.
                if (requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).inputEditorDelegate.state != ValidationState.ERROR) {
                    requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).showError(getString(R.string.profile_birthday_stub_invalid_text_if_enough))
                }
            }
            // A null birthDate passes null to the field.
            requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text).setTextWithValidation(
                birthDate?.shortFormat(),
                validate = false
            )
            requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_sex_edit_text).setText(
                sex.chooserName(requireContext())
            )
            requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).setTextWithValidation(email, validate = false)
            // An empty stored email is validated once so the field shows its result, unless it is
            // already in ERROR.
            if (email.isEmpty()) {
                if (requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).inputEditorDelegate.state != ValidationState.ERROR) {
                    requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text).validate()
                }
            }
        }
    }

    private fun setupEditableProfile(
        nameText: String?,
        birthDateText: String?,
        emailText: String?,
        sexText: Sex,
        hasParentAgreed: Boolean,
        areParentAgreementFieldsVisible: Boolean
    ) {
        // Uses setTextIfChanged, so focused fields and unchanged text are left alone.
        setTextIfChanged(requireView().findViewById(R.id.fragment_profile_name_edit_text), nameText)
        setTextIfChanged(requireView().findViewById(R.id.fragment_profile_email_edit_text), emailText)
        setTextIfChanged(requireView().findViewById(R.id.fragment_profile_sex_edit_text), sexText.chooserName(requireContext()))
        setTextIfChanged(requireView().findViewById(R.id.fragment_profile_birthday_edit_text), birthDateText)
        // The listener is removed while isChecked is set, so the change made by the code does not
        // call onParentsAgreementChanged; it is attached again afterward.
        requireView().findViewById<CheckBox>(R.id.fragment_profile_birthday_parents_agreement_accepted).setOnCheckedChangeListener(null)
        requireView().findViewById<CheckBox>(R.id.fragment_profile_birthday_parents_agreement_accepted).visibility =
            if (areParentAgreementFieldsVisible) View.VISIBLE else View.GONE
        requireView().findViewById<CheckBox>(R.id.fragment_profile_birthday_parents_agreement_accepted).isChecked = hasParentAgreed
        requireView().findViewById<CheckBox>(R.id.fragment_profile_birthday_parents_agreement_accepted).setOnCheckedChangeListener { _, isChecked ->
            viewModel.onParentsAgreementChanged(isChecked)
        }
    }

    /**
     * Each binder returns the receiver through also, so calls chain in onViewCreated; clicks are
     * throttled.
     */
    private fun BirthDateHintView.onCorrectClick(block: () -> Unit) = also {
        findViewById<ProgressButton>(R.id.birth_date_hint_all_correct_button).throttleClick(action = block)
    }

    private fun BirthDateHintView.onCloseClick(block: () -> Unit) = also {
        findViewById<ImageView>(R.id.birth_date_hint_close_icon).throttleClick(action = block)
    }

    private fun BirthDateHintView.onEditClick(block: () -> Unit) = also {
        findViewById<TextView>(R.id.birth_date_hint_edit_button).throttleClick(action = block)
    }

    private fun BirthDateHintView.bind(
        shouldBeInvisible: Boolean,
        canShow: Boolean,
        birthDateExists: Boolean,
        confirmLoading: Boolean
    ) {
        // Visible only when the hint is not forced invisible and birth date editing is allowed.
        visibility = if (!shouldBeInvisible && canShow) View.VISIBLE else View.GONE
        // Texts and buttons are updated only while visible, so a hidden hint keeps its previous
        // contents.
        if (visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.birth_date_hint_title).setText(
                if (birthDateExists)
                    R.string.birth_date_hint_title_with_date
                else
                    R.string.birth_date_hint_title_without_date
            )
            findViewById<TextView>(R.id.birth_date_hint_subtitle).setText(
                if (birthDateExists)
                    R.string.birth_date_hint_subtitle_with_date
                else
                    R.string.birth_date_hint_subtitle_without_date
            )
            // Confirm and edit buttons show only when a birth date exists; with no date only the
            // without-date title and subtitle appear.
            findViewById<ProgressButton>(R.id.birth_date_hint_all_correct_button).visibility =
                if (birthDateExists) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.birth_date_hint_edit_button).visibility =
                if (birthDateExists) View.VISIBLE else View.GONE
            // The confirm button's progress follows confirmLoading.
            findViewById<ProgressButton>(R.id.birth_date_hint_all_correct_button).loading = confirmLoading
        }
    }

    /**
     * Turns on the save button's progress and disables the six input fields while loading; false
     * reverses both.
     */
    private fun setFormLoading(loading: Boolean) {
        with(requireView()){
            with(findViewById<ProgressButton>(R.id.fragment_profile_save_button)) {
                this.loading = loading
            }
            with(findViewById<BaseTextInputView>(R.id.fragment_profile_name_edit_text)) {
                isEnabled = !loading
            }
            with(findViewById<BaseTextInputView>(R.id.fragment_profile_phone_edit_text)) {
                isEnabled = !loading
            }
            with(findViewById<BaseTextInputView>(R.id.fragment_profile_email_edit_text)) {
                isEnabled = !loading
            }
            with(findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text)) {
                isEnabled = !loading
            }
            with(findViewById<BaseTextInputView>(R.id.fragment_profile_sex_edit_text)) {
                isEnabled = !loading
            }
            with(findViewById<BaseTextInputView>(R.id.fragment_profile_region_edit_text)) {
                isEnabled = !loading
            }
        }
    }

    // Leaves the field alone while the user edits it and keeps the cursor position
    private fun setTextIfChanged(view: BaseTextInputView, newText: String?) {
        // For example, if the field shows Ann, newText is Anna and the field is unfocused, the
        // text is replaced without validation and the cursor index is restored. A null newText
        // never clears a field.
        val oldText = view.rawText
        if (oldText != newText) {
            if (newText != null && !view.hasFocus()) {
                val position = view.selectionStart
                view.setTextWithValidation(newText, false)
                view.selectionStart = position
            }
        }
    }

    private fun applyBiometricsState(state: SwitchState) {
        // Detaches the listener while isChecked is set from state, so the update does not loop
        // back through onBiometricsSwitched.
        requireView().findViewById<SwitchCompat>(R.id.fragment_profile_biometrics_switch).setOnCheckedChangeListener(null)
        // UNAVAILABLE hides the whole biometrics container.
        requireView().findViewById<LinearLayout>(R.id.fragment_profile_biometrics_container).visibility = if (state != SwitchState.UNAVAILABLE) View.VISIBLE else View.GONE
        // Any state other than ON leaves the switch unchecked.
        requireView().findViewById<SwitchCompat>(R.id.fragment_profile_biometrics_switch).isChecked = state == SwitchState.ON
        requireView().findViewById<SwitchCompat>(R.id.fragment_profile_biometrics_switch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.onBiometricsSwitched(isChecked)
        }
    }

    private fun setUpdateViewVisible(isVisible: Boolean) {
        // Shows the update banner when an update is available and removes it from layout
        // otherwise.
        requireView().findViewById<AppUpdateView>(R.id.fragment_profile_update_view).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onFingerprintDialogDismissed() {
        // The switch listener may be attached here, so unchecking a checked switch also calls
        // viewModel.onBiometricsSwitched(false).
        requireView().findViewById<SwitchCompat>(R.id.fragment_profile_biometrics_switch).isChecked = false
    }

}
