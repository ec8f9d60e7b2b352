/*
 * Drives the PIN creation screen. It keeps the current and previous PinInputState and publishes
 * changes through LiveData. It counts down the stored attempts when decryption fails and picks the
 * next screen once auth succeeds. Back from the second input returns to lastState; otherwise the
 * open context decides where back leads. The nested Factory injects its own fields from
 * AuthComponent before building the view model with them.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.security.GeneralSecurityException
import javax.inject.Inject
import timber.log.Timber

class PinCreateViewModel(
        internal val schedulersProvider: SchedulersProvider,
        internal val authUseCase: AuthUseCase,
        internal val router: ScreenResultRouter,
        private val authComponent: ComponentHolder<AuthComponent>,
        private val pushUseCase: PushUseCase,
        private val screenOpenContext: PinCreateArguments.OpenContext,
        internal val context: Context
) : BaseScreenViewModel(context.getString(R.string.pin_create_default_title)) {

    companion object {
        /**
         * One ResetState instance shared by every view model as the starting value of both state
         * fields.
         */
        private val DEFAULT_STATE = PinInputState.ResetState()
    }

    /**
     * Holds the remaining attempts, read from the repository at construction; onDecryptionError
     * decrements it and writes it back.
     */
    private var pinLength: Int = authUseCase.authRepository.getPinAttemptsLeft()

    /**
     * State that onBackPressed returns to while the second input is showing.
     */
    internal var lastState: PinInputState = DEFAULT_STATE

    internal var currentState: PinInputState = DEFAULT_STATE

    internal var isSettingsFlow = false


    internal val stateStore = MutableLiveData<PinInputState>()
    /**
     * Read-only view of stateStore for observers; setState pushes each new state into it.
     */
    val stateLiveData: LiveData<PinInputState> = stateStore


    fun onBackPressed() {
        // Back on the second entry steps back to the saved state instead of leaving the screen.
        if (currentState is PinInputState.SecondInput) {
            setState(lastState)
        } else {
            // Opened during registration, back leads to phone input; from any other context, the
            // router exits.
            if (screenOpenContext == PinCreateArguments.OpenContext.REGISTRATION) {
                router.navigateTo("PHONE_INPUT_SCREEN", null)
            } else {
                router.exit()
            }
        }
    }

    private fun setState(state: PinInputState) {
        // Updates currentState before emitting, so observers that read currentState see the new
        // value.
        currentState = state
        stateStore.emit(state)
    }

    fun setCurrentState(state: PinInputState) {
        // Unlike setState, records the state without emitting it, so observers are not notified.
        currentState = state
    }

    /**
     * The current PIN was right: the new PIN is entered next.
     */
    fun onRefreshTokenDecrypted() {
        // The counter is reset in storage before the reset state is shown.
        authUseCase.authRepository.resetPinAttempts()
        setState(PinInputState.ResetState(shouldReset = true))
    }

    /**
     * A wrong current PIN costs one attempt; with none left the screen locks.
     */
    fun onDecryptionError(error: Throwable) {
        // Failures other than GeneralSecurityException show AttemptsState with its default
        // arguments and cost no attempt.
        if (error !is GeneralSecurityException) {
            setState(PinInputState.AttemptsState())
            return
        }
        pinLength -= 1
        authUseCase.authRepository.setPinAttemptsLeft(pinLength)
        // With 3 attempts left, a wrong PIN stores 2 and shows AttemptsState(2); with 1 left, it
        // stores 0 and shows LockedState.
        setState(if (pinLength > 0) PinInputState.AttemptsState(pinLength) else PinInputState.LockedState)
    }

    internal fun logError(error: Throwable) {
        Timber.tag("PinCreateViewModel").e(error)
        // Rethrows after logging, so the caller still receives the error.
        throw error
    }

    internal fun routeAfterAuth() {
        // Branches are tried in order and the first match wins, so the settings flow takes
        // precedence over the register token, biometrics and geo checks.
        when {
            isSettingsFlow && authUseCase.isBiometricAuthEnabled() -> {
                authUseCase.settingsStorage.setShowFingerAfterPinCreate(false)
                router.navigateTo("FINGERPRINT", PinMode.EDIT_PIN)
            }
            isSettingsFlow -> {
                router.exit()
            }
            authUseCase.userStorage.isNeedToUseRegisterToken() -> {
                router.navigateTo("USER_DATA_FILL_SCREEN", null)
            }
            authUseCase.hasBiometricsEnrolled() -> {
                router.navigateTo("FINGERPRINT", null)
            }
            authUseCase.needGeoRequest() -> {
                router.navigateTo("GEO_REQUEST_SCREEN", null)
            }
            else -> {
                // Используется ранее сохраненное состояние отображения онбординга, после чего оно сбрасывается.

                val isSupremeOnboardingVisible = authUseCase.settingsStorage.isSupremeOnboardingVisible()

                authUseCase.settingsStorage.setSupremeOnboardingVisibility(show = false)

                if (isSupremeOnboardingVisible) {
                    router.navigateTo("SUPREME_ONBOARDING_SCREEN", null)
                } else {
                    // The auth component is released only on the path to the main screen.
                    authComponent.release()
                    router.navigateTo("MAIN_SCREEN", null)
                }

            }
        }
    }

    /**
     * Builds a PinCreateViewModel for the given open context; the unchecked cast assumes
     * modelClass is PinCreateViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(
            private val openContext: PinCreateArguments.OpenContext
    ) : ViewModelProvider.NewInstanceFactory() {

        @Inject internal lateinit var schedulersProvider: SchedulersProvider
        @Inject internal lateinit var authUseCase: AuthUseCase
        @Inject internal lateinit var router: ScreenResultRouter
        @Inject internal lateinit var context: Context
        @Inject internal lateinit var pushUseCase: PushUseCase

        /**
         * Injection runs on every create call, so the lateinit fields are set before the
         * constructor call reads them.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Внедряем зависимости в фабрику перед созданием модели
            AuthComponent.holder.get().inject(this)
            return PinCreateViewModel(
                schedulersProvider,
                authUseCase,
                router,
                AuthComponent.holder,
                pushUseCase,
                openContext,
                context
            ) as T
        }
    }

}
