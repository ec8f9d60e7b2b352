/*
 * Handles biometric prompt results for PinInputFragment by driving its view model. Cancels by the
 * system, the negative button or the user return the screen to PIN entry. Any other error becomes
 * a schedule state that is sent as an event, and its message is shown unless the view model is
 * active. On success, the prompt's cipher is passed to the token refresh.
 */
package unnamed

import androidx.biometric.BiometricPrompt
import org.joda.time.DateTime
import timber.log.Timber

class BiometricAuthCallback(
  private val owner: PinInputFragment
) : BiometricPrompt.AuthenticationCallback() {

  override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    when (errorCode) {
      BiometricPrompt.ERROR_CANCELED,
      BiometricPrompt.ERROR_NEGATIVE_BUTTON,
      BiometricPrompt.ERROR_USER_CANCELED -> {
        val viewModel = owner.viewModel
        viewModel.stateLiveData.emit(
          PinInputState2.PinInput(
            viewModel.pinState,
            viewModel.authUseCase.isBiometricAuthEnabled()
          )
        )
      }
      else -> {
        val viewModel = owner.viewModel
        // A permanent lockout maps to Cancelled, a temporary lockout to Rescheduled at the current
        // time, and every other code to Unscheduled.
        val scheduleState = when (errorCode) {
          BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> ScheduleState.Cancelled
          BiometricPrompt.ERROR_LOCKOUT -> ScheduleState.Rescheduled(DateTime.now())
          else -> ScheduleState.Unscheduled
        }
        // EmptyScreenState is emitted only when the chosen state is a Scheduled; otherwise nothing
        // extra is sent.
        when (scheduleState) {
          is ScheduleState.Scheduled -> viewModel.mutableEvents.emit(PinInputEvents.EmptyScreenState)
          else -> {}
        }
        viewModel.eventLiveData.emit(scheduleState)
        Timber.tag("PinInputFragment")
          .d("onAuthenticationError: $errorCode $errString")
        when {
          // While the view model is active, the error text is not shown and the method returns
          // here.
          owner.viewModel.active -> return
          else -> owner.showNetworkErrorMessage(errString.toString())
        }
      }
    }
  }

  override fun onAuthenticationFailed() {
    // An unrecognised biometric only clears the active flag; no state or event is emitted.
    owner.viewModel.active = false
  }

  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    val viewModel = owner.viewModel
    // Decrypts the stored password and refreshes the token with it
    val subscription = NetworkUtils.schedulersIoToMainSingle(viewModel.authUseCase.biometrics.decrypt(result.cryptoObject!!.cipher!!)
      .flatMapCompletable { viewModel.authUseCase.refreshTokenWithPassword(requireNotNull(it)) }, viewModel.schedulersProvider)
      .subscribe(viewModel::onAuthSuccess, viewModel::onFingerprintError)
    // The subscription is registered with the view model so its lifetime follows the view model's
    // disposables.
    viewModel.addDisposable(subscription)
    // Active is cleared after the refresh is started, not after it finishes.
    owner.viewModel.active = false
  }
}
