package unnamed

import javax.crypto.Cipher

/**
 * States of the screen that turns on fingerprint login.
 */
sealed class FingerprintViewState {

    object Idle : FingerprintViewState()

    object Disabled : FingerprintViewState()

    class Ready(val cipher: Cipher) : FingerprintViewState()

    object Failed : FingerprintViewState()
}
