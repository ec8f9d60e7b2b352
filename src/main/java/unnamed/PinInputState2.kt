/*
 * Lists the PIN screen states: PIN entry with a greeting and a fingerprint flag, the attempts left
 * after a wrong PIN, a profile load error, idle and loading, a fingerprint screen toggle, and
 * fingerprint auth carrying its cipher.
 */
package unnamed

import javax.crypto.Cipher

sealed class PinInputState2 {

  data class PinInput(
    val greeting: GreetingProvider,
    val isFingerprintAvailable: Boolean
  ) : PinInputState2()

  data class PinInputError(
    val attemptsLeft: Int
  ) : PinInputState2()

  data class LoadingProfileError(
    var errorMessage: String? = null,
  ) : PinInputState2()

  object Idle : PinInputState2()

  object Loading : PinInputState2()

  data class ShowFingerPrintScreen(
    val show: Boolean
  ) : PinInputState2()

  data class FingerprintAuth(val cipher: Cipher) : PinInputState2()
}
