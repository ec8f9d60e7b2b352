/*
 * Bundle-filling function that stores the possibly null phone-input nav args under NAV_ARGS_KEY.
 */
package unnamed

import android.os.Bundle

class NavArgsBundleWriter(
        private val navArgs: PhoneInputFragment.NavArgs?
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("NAV_ARGS_KEY", navArgs)
    }
}
