/*
 * Stores the screen open context, possibly null, in a bundle under a fixed key.
 */
package unnamed

import android.os.Bundle

class ScreenContextPutter(private val openContext: ScreenOpenContext?) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("SCREEN_OPEN_CONTEXT_KEY", openContext)
    }
}
