package unnamed

import android.content.Context

/**
 * ViewModel for displaying verification code.
 */
internal abstract class OtpViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val router: ScreenResultRouter,
    toolbarName: Int?
) : BaseViewModel(toolbarName?.let { context.getString(it) }) {

    abstract fun showMessage(message: String)

    abstract fun onCodeResent()

    abstract fun getSubtitle(): String

    val stateRelay = tk<OtpState>()

    var state: OtpState = OtpState()
        private set

    // Assign before emitting so observers reading state during emission see the new value.
    fun updateState(value: OtpState) {
        state = value
        stateRelay.emit(value)
    }

    // Logs under the caller's tag, then replaces only screenState with Error, keeping timer and
    // phone.
    fun handleError(throwable: Throwable, viewModelTag: String) {
        ju7.b(viewModelTag).c(throwable)
        updateState(state.copy(screenState = OtpState.ScreenState.Error(throwable)))
    }

    // Each tick shows the remaining seconds with resend hidden; on completion the timer clears and
    // resend becomes available.
    fun startCountdown(seconds: Long, phoneNumber: String) {
        val countdown = timerObservable(seconds).schedulersIoToMainFlowable(schedulersProvider)
        // Disposed together with the view model; an error is only logged and leaves the last
        // emitted state as is.
        disposeOnDestroy(
                countdown.smartSubscribeFlowable(
                        onNext = { secondsTillResend ->
                            updateState(
                                    state.copy(
                                            timerValue = secondsTillResend,
                                            phoneNumber = phoneNumber,
                                            shouldClearOtpCode = false,
                                            isResendButtonAvailable = false
                                    )
                            )
                        },
                        onComplete = {
                            updateState(
                                    state.copy(
                                            timerValue = null,
                                            phoneNumber = phoneNumber,
                                            shouldClearOtpCode = false,
                                            isResendButtonAvailable = true
                                    )
                            )
                        },
                        onError = { throwable, _ ->
                            ju7.b("OtpViewModel").c(throwable)
                        },
                        context = context
                )
        )
    }
}
