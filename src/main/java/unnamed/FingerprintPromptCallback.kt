package unnamed

import androidx.biometric.BiometricPrompt
import timber.log.Timber

/**
 * A recognised fingerprint stores the password under its cipher and turns fingerprint login on;
 * a cancel or an error leaves the screen as it is.
 */
class FingerprintPromptCallback(private val fragment: FingerprintFragment) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        result.cryptoObject?.cipher?.let {
            val viewModel = FingerprintFragment.getViewModel(fragment)
            viewModel.addDisposable(
                NetworkUtils.schedulersIoToMainSingle(viewModel.authUseCase.enableBiometrics(it), viewModel.schedulersProvider)
                    .subscribe(viewModel::proceed, Timber.tag("FingerprintViewModel")::e)
            )
        }
    }
}
