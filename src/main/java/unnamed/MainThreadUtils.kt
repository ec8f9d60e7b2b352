/*
 * Checks that a call runs on the main thread, and hands out one lazily made Handler for the main
 * looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object MainThreadUtils {

    fun ensureMainThread() {
        val mainLooper = Looper.getMainLooper()
        // Compares thread identity; any thread other than the main looper's gets an
        // IllegalStateException.
        if (mainLooper.thread !== Thread.currentThread()) {
            throw IllegalStateException(
                "Should be called from the main thread, not ${Thread.currentThread()}"
            )
        }
    }

    fun getMainHandler(): Handler {
        return mainHandler.value
    }

    /**
     * Built on the first getMainHandler call, then reused.
     */
    private val mainHandler = lazy { Handler(Looper.getMainLooper()) }
}
