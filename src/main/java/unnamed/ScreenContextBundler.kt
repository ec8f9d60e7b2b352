/*
 * Stores the screen context as a Serializable under a fixed key in a given Bundle.
 */
package unnamed

import android.os.Bundle

class ScreenContextBundler(private val screenContext: ScreenContext) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("SCREEN_OPEN_CONTEXT_KEY", screenContext)
    }
}
