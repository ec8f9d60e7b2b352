/*
 * Fills a Bundle with PIN-creation arguments, using default arguments when none are given.
 */
package unnamed

import android.os.Bundle

class BundlePinWriter(private val pinState: PinCreateArguments?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        with (bundle) {
            val pinToArgument = pinState ?: PinCreateArguments()
            putBoolean("PinCreateFragmentSHOW_CHECK_PIN_KEY", pinToArgument.needChekPin)
            putSerializable("OPEN_SCREEN_CONTEXT", pinToArgument.openContext)

            // The error flag is written, as false, only when a PIN check is needed.
            if (pinToArgument.needChekPin) {
                putBoolean("PinCreateFragmentSHOW_ERROR_KEY", false)
            }
        }
    }
}
