package unnamed

import androidx.biometric.BiometricPrompt
import org.joda.time.DateTime

class BiometricAuthCallback(
  private val owner: PinInputFragment
) : BiometricPrompt.AuthenticationCallback() {

  override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    // Cancellations by the user or system return to PIN entry without a message.
    when (errorCode) {
      BiometricPrompt.ERROR_CANCELED,
      BiometricPrompt.ERROR_NEGATIVE_BUTTON,
      BiometricPrompt.ERROR_USER_CANCELED -> {
        val viewModel = PinInputFragment.viewModelOf(owner)
        viewModel.stateLiveData.emit(
          PinInputState2.PinInput(
            viewModel.pinState,
            viewModel.authUseCase.isBiometricAuthEnabled()
          )
        )
      }
      else -> {
        val viewModel = PinInputFragment.viewModelOf(owner)
        // Permanent lockout gives Cancelled, temporary lockout gives Rescheduled at the current
        // time, any other code gives Unscheduled.
        val scheduleState = when (errorCode) {
          BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> ScheduleState.Cancelled
          BiometricPrompt.ERROR_LOCKOUT -> ScheduleState.Rescheduled(DateTime.now())
          else -> ScheduleState.Unscheduled
        }
        // Only Scheduled states also clear the screen.
        when (scheduleState) {
          is ScheduleState.Scheduled -> viewModel.mutableEvents.emit(PinInputEvent.EmptyScreenState)
        }
        viewModel.eventLiveData.emit(scheduleState)
        ju7.b("PinInputFragment")
          .b("onAuthenticationError: $errorCode $errString")
        // The error message is shown only when the view model is not active.
        when {
          PinInputFragment.viewModelOf(owner).active -> return
          else -> owner.showNetworkErrorMessage(errString.toString())
        }
      }
    }
  }

  /**
   * A rejected attempt leaves the prompt open; only active is cleared.
   */
  override fun onAuthenticationFailed() {
    PinInputFragment.viewModelOf(owner).active = false
  }

  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    val viewModel = PinInputFragment.viewModelOf(owner)
    // Decrypts the stored password and refreshes the token with it
    val subscription = viewModel.authUseCase.biometrics.tryDecrypt(result.cryptoObject?.cipher)
      .k(TokenRefreshMapper(viewModel.authUseCase))
      .withSchedulers(viewModel.schedulersProvider)
      .o(viewModel::onAuthSuccess, viewModel::onFingerprintError)
    with(viewModel) { subscription.disposeOnDestroy() }
    // active is cleared right after subscribing; the token refresh completes asynchronously.
    PinInputFragment.viewModelOf(owner).active = false
  }
}
