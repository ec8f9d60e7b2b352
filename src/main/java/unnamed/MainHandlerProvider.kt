/*
 * Function object that builds a new Handler bound to the main Looper each time it is invoked.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
