/*
 * Runs the SMS-code step of phone sign-in. On creation it puts the timer and phone into state and
 * starts the countdown. A submitted code is verified with the current sessionData, and success
 * replaces the root screen based on AuthInfo. A resend requests a new code, replaces sessionData
 * (hence var) and restarts the countdown if the server returns a cooldown. Both requests first set
 * the Idle screen state and send errors to handleError.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.auth.AuthInfo
import javax.inject.Inject

class PhoneConfirmationViewModel(
    schedulersProvider: SchedulersProvider,
    context: Context,
    router: ScreenResultRouter,
    private val phoneNumber: String,
    private var sessionData: String,
    secondsToNextRequest: Long,
    private val authUseCase: AuthUseCase
) : OtpViewModel(schedulersProvider, context, router, R.string.auth_sms_code_title_v2) {

    /**
     * State is set before the countdown starts, so the timer begins from the passed
     * secondsToNextRequest.
     */
    init {
        setState(
            state.copy(
                timerValue = secondsToNextRequest,
                phoneNumber = phoneNumber,
                screenState = OtpViewState.ScreenState.Content()
            )
        )

        startCountdown(secondsToNextRequest, phoneNumber)
    }

    override fun getSubtitle(): String {
        return phoneNumber
    }

    /**
     * Receives the entered code and sends it with sessionData for verification. The disposable is
     * registered so the request is tied to this view model.
     */
    override fun showMessage(code: String) {
        setState(state.copy(screenState = OtpViewState.ScreenState.Idle))

        addDisposable(
                authUseCase
                    .verifySmsCode(sessionData, code)
                    .schedulersIoToMainSingleAlt(schedulersProvider).smartSubscribeSingle(
                onSuccess = { authInfo -> routeByAuthInfo(authInfo) },
                onError = { throwable, _ ->
                    handleError(throwable, "PhoneConfirmationViewModel")
                },
                context = context
            )
        )
    }

    /**
     * The new sessionData must be stored before any later verify call, because the code is checked
     * against the session of the last request. Without a cooldown in the reply, no new countdown
     * starts.
     */
    override fun onCodeResent() {
        setState(state.copy(screenState = OtpViewState.ScreenState.Idle))

        addDisposable(
                authUseCase
                    .requestVerificationCode(phoneNumber)
                    .schedulersIoToMainSingleAlt(schedulersProvider).smartSubscribeSingle(
                onSuccess = { verificationCodeResult ->
                    sessionData = verificationCodeResult.sessionData
                    setState(state.copy(screenState = OtpViewState.ScreenState.Content()))
                    verificationCodeResult.secondsToNextAllowedRequest?.let { newSeconds ->
                        startCountdown(newSeconds, phoneNumber)
                    }
                },
                onError = { throwable, _ -> handleError(throwable, "PhoneConfirmationViewModel") },
                context = context
            )
        )
    }

    /**
     * Order matters here. A registered card wins even when userExists is true, so such a user goes
     * to PIN creation. Only users without one go to card addition, with a context that depends on
     * userExists.
     */
    private fun routeByAuthInfo(authInfo: AuthInfo) {
        when {
            authInfo.userHasRegisteredCard -> router.newRootScreen(
                "PIN_CREATE_SCREEN",
                null
            )
            authInfo.userExists -> router.newRootScreen(
                "CARD_ADDITION_SCREEN",
                CardAdditionContext.REGISTRATION_IF_USER_EXISTS
            )
            else -> router.newRootScreen(
                "CARD_ADDITION_SCREEN",
                CardAdditionContext.REGISTRATION
            )
        }
    }

    /**
     * Holds the screen arguments and gets the rest of the dependencies by field injection.
     */
    class PhoneConfirmationViewModelFactory(
        private val phone: String,
        private val sessionData: String,
        private val cooldown: Long
    ) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var authUseCase: AuthUseCase

        @Inject
        lateinit var router: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Injection must come first. Reading a lateinit field before it throws
            // UninitializedPropertyAccessException.
            AuthComponent.holder.get().viewModelComponent().inject(this)
            return PhoneConfirmationViewModel(
                schedulersProvider,
                context,
                router,
                phone,
                sessionData,
                cooldown,
                authUseCase
            ) as T
        }
    }
}
