/*
 * On click, starts the host's biometric prompt with the cipher wrapped in a CryptoObject. Nothing
 * happens when the prompt is null; when the prompt exists but promptInfo is null, it throws
 * IllegalArgumentException.
 */
package unnamed

import android.view.View
import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher

class BiometricClickListener(
    private val host: FingerprintFragment,
    private val cipher: Cipher
) : View.OnClickListener {
    override fun onClick(p1: View) =
        host.biometricPrompt?.authenticate(
            host.promptInfo
                ?: throw IllegalArgumentException("Required value was null."), BiometricPrompt.CryptoObject(cipher)
        ) ?: Unit
}
