package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.user.Profile
import org.joda.time.DateTime
import ru.terrakok.cicerone.Router

/**
 * The profile tab's screen: loads the profile, keeps the user's edits until they are saved, and
 * switches fingerprint login. Screens of the tab open on router; root screens on rootRouter.
 */
class ProfileViewModel(
    val router: Router,
    private val rootRouter: ScreenResultRouter,
    val profileInteractor: ProfileInteractor,
    val authUseCase: AuthUseCase,
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    appUpdateRepository: AppUpdateRepository,
    deepLinkUseCase: PushSettingsController
) : BaseScreenViewModel() {

    private val mutableState = MutableLiveData<BannerState>()
    val state: LiveData<BannerState> = mutableState

    val biometricState = MutableLiveData<SwitchState>()
    val mirPassState = MutableLiveData(true)
    val supremeStatus = MutableLiveData(true)
    val appUpdateAvailable = MutableLiveData(false)

    var screenName: String? = null

    /** Set when the user is sent to add a fingerprint; the screen offers the prompt on return. */
    var settingsOpened = false

    private var content: BannerState.Content? = null

    init {
        updateBiometricState()
        // The update entry shows while the store has a newer version; a failed check hides it.
        addDisposable(
            appUpdateRepository.isAppUpdateAvailable()
                .applySchedulers(schedulersProvider)
                .subscribe({ appUpdateAvailable.value = it }, { appUpdateAvailable.value = false })
        )
        // The add-card link (PushScreen.ADD_CARD) switches to this tab and opens card addition in it.
        addDisposable(
            deepLinkUseCase.getPushParamsFlow()
                .applySchedulers(schedulersProvider)
                .subscribe { if (it.isAddCardPush) deepLinkUseCase.afterClear { router.navigateTo("CARD_ADDITION_SCREEN", ScreenName.CARDS) } }
        )
    }

    class Factory(private val router: Router) : ViewModelProvider.NewInstanceFactory() {
        lateinit var rootRouter: ScreenResultRouter
        lateinit var profileInteractor: ProfileInteractor
        lateinit var authUseCase: AuthUseCase
        lateinit var schedulersProvider: SchedulersProvider
        lateinit var context: Context
        lateinit var checkAppUpdateUseCase: CheckAppUpdateUseCase
        lateinit var deepLinkUseCase: PushSettingsController

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(router, rootRouter, profileInteractor, authUseCase, schedulersProvider, context, checkAppUpdateUseCase.appUpdateRepository, deepLinkUseCase) as T
        }
    }

    private fun updateBiometricState() {
        biometricState.value = when {
            !authUseCase.hasBiometricsEnrolled() -> SwitchState.UNAVAILABLE
            authUseCase.isBiometricAuthEnabled() -> SwitchState.ON
            else -> SwitchState.OFF
        }
    }

    /**
     * Loading is shown only until the first profile arrives; later loads refresh the form in place.
     */
    fun loadProfile() {
        if (content == null) mutableState.value = BannerState.Loading
        addDisposable(
            profileInteractor.userRepository.fetchProfile()
                .applySchedulers(schedulersProvider)
                .smartSubscribeSingle(
                    onSuccess = { showProfile(it, content?.shouldBeInvisible ?: false) },
                    onError = { error, _ ->
                        if (content == null) mutableState.value = BannerState.Error(error)
                        else mutableEvents.emit(AuthState.Finished.Error(error))
                    },
                    context = context
                )
        )
    }

    fun onRetry() = loadProfile()

    private fun showProfile(profile: Profile, bannerHidden: Boolean) {
        setContent(
            BannerState.Content(
                InputFieldsOldState(
                    profile.name.orEmpty(), profile.phone, profile.birthDate, profile.region,
                    profile.email.orEmpty(), profile.sex, profile.birthDateChanged != true
                ),
                InputFieldsNewState(),
                BannerState.Content.Band.FULL,
                bannerHidden,
                false
            )
        )
    }

    private fun setContent(state: BannerState.Content) {
        content = state
        mutableState.value = state
    }

    /**
     * Applies one edit to the pending values; the form then shows the edits and can be saved.
     */
    fun onFieldsChanged(reducer: (InputFieldsNewState, InputFieldsOldState) -> InputFieldsNewState) =
        updateFields { edits, stored -> reducer(edits, stored).copy(updateEnable = true) }

    /** Applies a reducer that itself decides whether the form may be saved. */
    fun updateFields(reducer: (InputFieldsNewState, InputFieldsOldState) -> InputFieldsNewState) {
        val current = content ?: return
        setContent(
            current.copy(
                // A field whose check failed keeps the form from being saved, whichever field changed last.
                editableValue = reducer(current.editableValue, current.initialValue).let {
                    it.copy(updateEnable = it.updateEnable && listOf(it.name, it.email, it.birthDate).none { v -> v is LoadableValue.Invalid })
                },
                band = BannerState.Content.Band.ONLY_SNILS_NOT_FILLED
            )
        )
    }

    fun onNameChanged() = onFieldsChanged { edits, _ -> edits }

    fun onEmailChanged() = onFieldsChanged { edits, _ -> edits }

    fun onBirthdayChanged() = onFieldsChanged { edits, _ -> edits }

    /** A field's checked text becomes its pending value (the stored one is no edit); a failed check blocks saving. */
    private fun onValidated(result: TextOrNumberValue, stored: InputFieldsOldState.() -> String, put: InputFieldsNewState.(LoadableValue<String>) -> InputFieldsNewState) =
        updateFields { edits, old ->
            when {
                result.text == old.stored() -> edits.put(LoadableValue.Empty())
                result is TextOrNumberValue.TextValue -> edits.put(LoadableValue.Data(result.text)).copy(updateEnable = true)
                else -> edits.put(LoadableValue.Invalid(result.text))
            }
        }

    fun onNameValidated(result: TextOrNumberValue) = onValidated(result, { name }) { copy(name = it) }

    fun onEmailValidated(result: TextOrNumberValue) = onValidated(result, { email }) { copy(email = it) }

    /** A typed birth date is checked by [BirthdayChangeHandler]: it may change once, to a possible date. */
    fun onBirthdayValidated(result: TextOrNumberValue) = BirthdayChangeHandler(this)(result)

    /** A date picked in the calendar is checked as a typed one. */
    fun onBirthdaySelected(date: DateTime) = onBirthdayValidated(TextOrNumberValue.TextValue(date.shortFormat()))

    fun onParentsAgreementChanged(isChecked: Boolean) =
        onFieldsChanged { edits, _ -> edits.copy(hasParentsAgreement = isChecked) }

    /**
     * Sends the edited fields, the stored values standing in for the untouched ones.
     */
    fun submitProfile() {
        val current = content ?: return
        mutableEvents.emit(AuthState.Finished.Empty)
        updateProfile(current) { showProfile(it, current.shouldBeInvisible) }
    }

    private fun updateProfile(current: BannerState.Content, onSuccess: (Profile) -> Unit) {
        val edits = current.editableValue
        val stored = current.initialValue
        val birthDate = edits.birthDate.toNullable()?.let { DateParser.parse(it) } ?: stored.birthDate ?: return
        addDisposable(
            profileInteractor.updateProfile(
                name = edits.name.toNullable() ?: stored.name,
                birthDate = birthDate,
                sex = edits.sex.toNullable() ?: stored.sex,
                phone = edits.email.toNullable() ?: stored.email,
                // Travels as confirmBirthDate: a birth date picked here is confirmed with the save.
                shouldReceiveNotifications = edits.birthDate.toNullable() != null
            )
                .applySchedulers(schedulersProvider)
                .smartSubscribeSingle(
                    onSuccess = onSuccess,
                    onError = { error, _ ->
                        content?.let { setContent(it.copy(confirmLoading = false)) }
                        mutableEvents.emit(AuthState.Finished.Error(error))
                    },
                    context = context
                )
        )
    }

    /** The banner's "all correct" confirms the stored birth date and hides the banner. */
    fun onBirthDateHintAllCorrectClick() {
        val current = content ?: return
        setContent(current.copy(confirmLoading = true))
        updateProfile(current.copy(editableValue = InputFieldsNewState(birthDate = current.initialValue.birthDate?.let { LoadableValue.Data(it.shortFormat()) } ?: LoadableValue.Empty()))) { showProfile(it, true) }
    }

    /** Editing is offered while the birth date may still change; otherwise support is the way. */
    fun onBirthDateHintEditClick() {
        val current = content ?: return
        mutableEvents.emit(if (current.initialValue.isBirthDateEnable) AuthState.Finished.Timeout else AuthState.Finished.Dismissed)
    }

    fun onBirthDateHintCloseClick() {
        content?.let { setContent(it.copy(shouldBeInvisible = true)) }
    }

    fun onBiometricsClick() = onBiometricsSwitched(biometricState.value != SwitchState.ON)

    /**
     * Turning on asks for the fingerprint (or, with none enrolled, offers the settings); turning
     * off takes effect at once.
     */
    fun onBiometricsSwitched(isChecked: Boolean) {
        if (!isChecked) {
            disableBiometric()
            return
        }
        if (biometricState.value == SwitchState.ON) return
        val cipher = authUseCase.createCipher()
        if (cipher == null) {
            settingsOpened = true
            mutableEvents.emit(AuthState.Cancelled)
        } else {
            mutableEvents.emit(AuthState.Authenticating(cipher))
        }
    }

    fun disableBiometric() {
        profileInteractor.settingsRepository.setPinEnabled(false)
        updateBiometricState()
    }

    fun setFingerprintEnabled(enabled: Boolean) {
        profileInteractor.settingsRepository.setPinEnabled(enabled)
        updateBiometricState()
        if (enabled) mutableEvents.emit(AuthState.Finished.Success)
    }

    fun onBiometricsEnabled() = setFingerprintEnabled(true)

    fun onBiometricsError(error: Throwable) {
        updateBiometricState()
        mutableEvents.emit(AuthState.Finished.Error(error))
    }

    fun onOpenChildrenInfoClick() {
        mutableEvents.emit(AuthState.Ready(arrayOf(MenuSection.PROFILE)))
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onAboutAppClick() {
        router.navigateTo("ABOUT_SCREEN")
    }

    fun onLinkedCardsClick() {
        router.navigateTo("BANK_CARDS_SCREEN")
    }

    fun onChangeRegionClick() {
        router.navigateTo("REGIONS_SCREEN", RegionsScreenMode.PROFILE_UPDATE)
    }

    fun onToNewMirPassClick() {
        rootRouter.navigateTo("NEW_MIR_PASS_SCREEN")
    }

    fun onPhoneChange() {
        content?.let { rootRouter.navigateTo("PHONE_EDIT", it.initialValue.phone) }
    }

    /** Changing the PIN starts with checking the current one. */
    fun onEnterPinCodeClick() {
        rootRouter.navigateTo("PIN_CREATE_SCREEN", PinCreateArguments(needChekPin = true))
    }

    /** After the log out the app starts over at the phone screen. */
    fun onLogoutClick() {
        addDisposable(
            profileInteractor.logout()
                .applySchedulers(schedulersProvider)
                .subscribe { rootRouter.newRootScreen("PHONE_INPUT_SCREEN", null) }
        )
    }

    /** The store page opens over the screen's activity. */
    fun onUpdateClick(activity: Context) {
        activity.openCustomTab("https://play.google.com/store/apps/details?id=" + context.packageName)
    }
}
