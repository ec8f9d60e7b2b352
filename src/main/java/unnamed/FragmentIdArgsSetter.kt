/*
 * Writes the given fragment ID into an argument Bundle under a fixed key.
 */
package unnamed

import android.os.Bundle

class FragmentIdArgsSetter(private val fragmentId: String) : (Bundle) -> Unit {
    override fun invoke(fragmentArgs: Bundle) {
        fragmentArgs.putString("GamePrizeBottomDialogFragmentID_KEY", fragmentId)
    }
}
