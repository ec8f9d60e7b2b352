/*
 * OTP screen logic for confirming a new phone number: it starts with a code already sent, runs a
 * countdown, verifies the entered code and can request a new code. sessionData ties each
 * confirmation to the latest send, so a resend replaces it before the next check. Factory builds
 * the view model from screen arguments plus dependencies that the user component injects into the
 * factory.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import unnamed.OtpViewState.ScreenState.Content
import unnamed.OtpViewState.ScreenState.Idle

/**
 * ViewModel для ввода OTP-кода при смене телефона
 */
class PhoneChangeConfirmationViewModel(
    schedulersProvider: SchedulersProvider,
    context: Context,
    router: ScreenResultRouter,
    private val phoneNumber: String,
    private var sessionData: String,
    timerValue: Long,
    private val userUseCase: ProfileInteractor
) : OtpViewModel(schedulersProvider, context, router, null) {


    /**
     * The starting timer value and phone number are written into the state, shown as
     * Content(null), before the first countdown starts from timerValue.
     */
    init {
        setState(state.copy(
            timerValue = timerValue,
            phoneNumber = phoneNumber,
            screenState = Content(null)
        ))
        startCountdown(timerValue, phoneNumber)
    }

    override fun getSubtitle(): String = phoneNumber

    /**
     * Sends the entered code with the current sessionData for verification and returns to the main
     * screen, on its profile tab, on success. The state goes to Idle before the request starts.
     */
    override fun showMessage(code: String) {
        setState(state.copy(screenState = Idle))
        addDisposable(
            userUseCase.userRepository.confirmPhoneChange(sessionData, code)
                .schedulersIoToMainSingle(schedulersProvider)
                .smartSubscribe(
                    onComplete = { router.backTo("MAIN_SCREEN") },
                    onError = { e, _ -> handleError(e, "PhoneChangeConfirmationViewModel") },
                    context = context
                )
        )
    }

    /**
     * Requests a fresh code; on success the returned sessionData replaces the old one, content is
     * shown again and the countdown restarts from the result's secondsToNextAllowedRequest, while
     * failures go to handleError.
     */
    override fun onCodeResent() {
        setState(state.copy(screenState = Idle))
        addDisposable(
            userUseCase.userRepository.sendPhoneChangeCode(phoneNumber)
                .schedulersIoToMainSingleAlt(schedulersProvider)
                .smartSubscribeSingle(
                    onSuccess = { result ->
                        sessionData = result.sessionData
                        setState(state.copy(screenState = Content(null)))
                        startCountdown(result.secondsToNextAllowedRequest, phoneNumber)
                    },
                    onError = { e, _ -> handleError(e, "PhoneChangeConfirmationViewModel") },
                    context = context
                )
        )
    }

    /**
     * Фабрика для создания вью модели с переданными параметрами
     */
    class Factory(
        private val phone: String,
        private val sessionData: String,
        private val timerValue: Long
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * These fields stay uninitialized until create runs inject(this); reading them earlier
         * throws UninitializedPropertyAccessException.
         */
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var router: ScreenResultRouter

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val injector = UserComponent.holder.get()
            injector.inject(this)

            // modelClass is not checked, so this factory yields a PhoneChangeConfirmationViewModel
            // whatever type is requested.
            @Suppress("UNCHECKED_CAST")
            return PhoneChangeConfirmationViewModel(
                schedulersProvider,
                context,
                router,
                phone,
                sessionData,
                timerValue,
                userUseCase
            ) as T
        }
    }
}
