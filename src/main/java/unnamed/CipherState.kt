package unnamed

import javax.crypto.Cipher

/**
 * Describes current state of [Cipher] object's pre-initialization.
 * If [Cipher] successfully initialized to operate within [KeyStore],
 * [CipherState.Ready] stores it for further accessing.
 */
sealed class CipherState {
    object Idle : CipherState()

    object Disabled : CipherState()

    /**
     * Only Ready carries a cipher; the other states hold no data and are singletons.
     */
    class Ready(val cipher: Cipher) : CipherState()

    object Failed : CipherState()
}
