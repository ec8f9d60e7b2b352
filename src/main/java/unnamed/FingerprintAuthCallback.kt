/*
 * Handles BiometricPrompt results for the profile screen. Any error, and even a single failed
 * attempt, disables biometrics, while a success enables them through the view model's use case.
 */
package unnamed

import androidx.biometric.BiometricPrompt
import timber.log.Timber

class FingerprintAuthCallback(
    private val host: ProfileFragment
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        host.viewModel.disableBiometric()
    }

    override fun onAuthenticationFailed() {
        host.viewModel.disableBiometric()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Nothing happens without a cipher. The flag is set only after enableBiometrics completes,
        // errors are only logged, and the subscription is tied to the view model's disposables.
        result.cryptoObject?.cipher?.let {
            val viewModel = host.viewModel
            val disposable = viewModel.authUseCase.enableBiometrics(it)
                .applySchedulers(viewModel.schedulersProvider)
                .subscribe({ viewModel.setFingerprintEnabled(true) }, Timber.tag("ProfileViewModel")::e)
            viewModel.addDisposable(disposable)
        }
    }
}
