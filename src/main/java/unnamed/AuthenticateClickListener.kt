package unnamed

import android.view.View
import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher

/**
 * Shows the fingerprint prompt with the cipher that will encrypt the stored password.
 */
class AuthenticateClickListener(private val fragment: FingerprintFragment, private val cipher: Cipher) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.biometricPrompt.authenticate(fragment.promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}
