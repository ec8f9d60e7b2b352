/*
 * Base for verification-code screens. It holds an OtpViewState, mirrors each change to stateRelay
 * through setState, and runs the resend countdown. Subclasses supply messages, resend handling and
 * the subtitle. The toolbar title is resolved from a string resource id, or is null when no id is
 * given.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

/**
 * ViewModel for displaying verification code.
 */
abstract class OtpViewModel(
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    val router: ScreenResultRouter,
    toolbarName: Int?
) : BaseViewModel(toolbarName?.let { context.getString(it) }) {

    abstract fun showMessage(message: String)

    abstract fun onCodeResent()

    abstract fun getSubtitle(): String

    val stateRelay = MutableLiveData<OtpViewState>()

    var state: OtpViewState = OtpViewState()
        private set

    // Assigns before emitting, so an observer that reads state sees the value it was sent.
    fun setState(value: OtpViewState) {
        state = value
        stateRelay.emit(value)
    }

    // The screen switches to the Error state carrying the throwable, and every other field is
    // kept.
    fun handleError(throwable: Throwable, viewModelTag: String) {
        Timber.tag(viewModelTag).e(throwable)
        setState(state.copy(screenState = OtpViewState.ScreenState.Error(throwable)))
    }

    // Each tick stores the remaining seconds and keeps resend disabled; completion clears the
    // timer and enables resend. Neither clears the entered code. Errors are only logged, so the
    // last state stays in place. The subscription is handed to addDisposable.
    fun startCountdown(seconds: Long, phoneNumber: String) {
        val countdown = timerObservable(seconds).schedulersIoToMainFlowable(schedulersProvider)
        addDisposable(
                countdown.smartSubscribeFlowable(
                        onNext = { secondsTillResend ->
                            setState(
                                    state.copy(
                                            timerValue = secondsTillResend,
                                            phoneNumber = phoneNumber,
                                            shouldClearOtpCode = false,
                                            isResendButtonAvailable = false
                                    )
                            )
                        },
                        onComplete = {
                            setState(
                                    state.copy(
                                            timerValue = null,
                                            phoneNumber = phoneNumber,
                                            shouldClearOtpCode = false,
                                            isResendButtonAvailable = true
                                    )
                            )
                        },
                        onError = { throwable, _ ->
                            Timber.tag("OtpViewModel").e(throwable)
                        },
                        context = context
                )
        )
    }
}
