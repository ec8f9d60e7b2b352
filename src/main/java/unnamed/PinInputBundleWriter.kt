/*
 * Writes pin-input state into a Bundle.
 */
package unnamed

import android.os.Bundle

class PinInputBundleWriter(private val state: PinInputState2?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Any non-null state, whatever its type, sets SHOW_ERROR_KEY to true. A null state sets it
        // to false.
        state?.let {
            bundle.putBoolean("PinInputFragmentSHOW_ERROR_KEY", true)
            // LoadingProfileError stores the message key with a null value.
            if (it is PinInputState2.LoadingProfileError) {
                bundle.putString(
                    "PinInputFragmentERROR_MESSAGE_KEY",
                    null
                )
            }
            // Only ShowFingerPrintScreen adds its show flag.
            if (it is PinInputState2.ShowFingerPrintScreen)
                bundle.putBoolean(
                    "SHOW_FINGER_PRINT_SCREEN",
                    it.show
                )
        } ?: bundle.putBoolean("PinInputFragmentSHOW_ERROR_KEY", false)
    }
}
