/*
 * Collects a user's birthday and sex before registering the profile. Every state change goes
 * through updateButtonEnable, which stores the new state, enables the button only when both fields
 * are set and pushes the state to stateLiveData. handleAction maps the three clicks to choosing a
 * sex or registering. Registering marks the screen Finished and calls the profile repository; on
 * error the screen returns to Idle and an ErrorState is emitted. trackButtonOnce logs an analytics
 * tap once per field.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.user.Sex
import timber.log.Timber
import javax.inject.Inject

class UserDataFillViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    val router: ScreenResultRouter,
    private val userUseCase: ProfileInteractor,
    val authUseCase: AuthUseCase,
    val refreshTokenUseCase: AuthTokenManager
) : BaseViewModel(context.getString(R.string.user_data_fill_verification_title)) {

    // LiveData для состояния View
    val stateLiveData = MutableLiveData<UserDataFillViewState>()

    /**
     * Per-field flag that stays false until the field's first tap is logged; init sets it to false
     * for every ProfileField.
     */
    private val buttonEnabledMap = mutableMapOf<ProfileField, Boolean>()

    // Инициализация ViewState
    var state = UserDataFillViewState()
        private set

    // Проверка-трекинг "берут ли нажатие на кнопку в расчет"
    @Synchronized
    fun trackButtonOnce(buttonType: ProfileField) {
        // Only a false entry logs, so each field is reported once, and a field missing from the
        // map reads as null and is never logged. The method is synchronized so two concurrent taps
        // cannot both see false.
        if (buttonEnabledMap[buttonType] == false) {
            buttonEnabledMap[buttonType] = true
            val fieldName = context.getString(buttonType.fieldNameResId)
            val analyticsEvent: AnalyticsEvent = FieldTapEvent(fieldName)
            AnalyticsTracker.tracker?.logEvent(analyticsEvent.name, analyticsEvent.params)
        }
    }

    // Первоначальная установка состояния View
    init {
        @Suppress("RemoveExplicitTypeArguments")
        ProfileField.values().forEach { buttonEnabledMap[it] = false }

        // Runs a default state through updateButtonEnable, so stateLiveData has a value from the
        // start.
        UserDataFillViewState().updateButtonEnable()
    }

    // Отображение сообщения об ошибке
    private fun onError(throwable: Throwable) {
        Timber.tag("UserDataFillViewModel").e(throwable)

        mutableEvents.emit(ErrorState(throwable))
        // Moves the screen back from Finished to Idle after a failure; the button is recomputed
        // from the fields that were kept.
        state.copy(screenState = UserDataFillViewState.ScreenState.Idle).updateButtonEnable()
    }

    fun onSexSelected(sex: Sex) {
        trackButtonOnce(ProfileField.GENDER_TOGGLE_BUTTON)
        state.copy(sex = sex).updateButtonEnable()
    }

    fun handleAction(action: UserDataFillAction) {
        when (action) {
            is ClickMaleAction -> onSexSelected(Sex.MALE)
            is ClickFemaleAction -> onSexSelected(Sex.FEMALE)
            is ClickConfirmAction -> register()
        }
    }

    /**
     * Registers the profile with the entered birthday and sex; the card bound at sign-up goes in
     * the card-id header. RegisterResponseHandler stores the tokens and opens the next screen.
     */
    private fun register() {
        // Both fields are required; if either is missing, register returns without changing the
        // state.
        val birthday = state.birthday ?: return
        val sex = state.sex ?: return
        // Marked Finished before the request starts; in this class only onError moves it back to
        // Idle.
        state.copy(screenState = UserDataFillViewState.ScreenState.Finished).updateButtonEnable()
        // The register-token flag is cleared in doOnSuccess, before RegisterResponseHandler gets
        // the response; the last argument is passed as null.
        userUseCase.userRepository.registerProfile(birthday, sex, userUseCase.settingsRepository.getFirstCardId(), null)
            .doOnSuccess { userUseCase.settingsRepository.setNeedToUseRegisterToken(false) }
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .subscribe(RegisterResponseHandler(this)) { onError(it) }
            .disposeOnDestroy()
    }

    // Сохранение изменений во View
    fun UserDataFillViewState.updateButtonEnable() {
        // Example: with a birthday set and sex null, isButtonEnabled is false; choosing a sex
        // through onSexSelected then makes it true.
        state = copy(isButtonEnabled = birthday != null && sex != null)
        stateLiveData.onNext(state)
    }

    /**
     * Auth-scoped dependencies are injected into the factory itself, while the profile interactor
     * comes from UserComponent through a new UserUseCaseHolder on each create call.
     */
    class UserDataFillViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var authUseCase: AuthUseCase

        @Inject
        lateinit var refreshTokenUseCase: AuthTokenManager

        @Inject
        lateinit var router: ScreenResultRouter

        // provides userUseCase through its own component
        class UserUseCaseHolder {

            @Inject
            lateinit var userUseCase: ProfileInteractor

            init {
                UserComponent.holder.get().inject(this)
            }

        }

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            AuthComponent.holder.get().inject(this)

            @Suppress("UNCHECKED_CAST")
            return UserDataFillViewModel(
                schedulersProvider,
                context,
                router,
                UserUseCaseHolder().userUseCase,
                authUseCase,
                refreshTokenUseCase
            ) as T
        }

    }
}
