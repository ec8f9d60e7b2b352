/*
 * Lazily creates one main-thread Handler on first access and provides a check that throws
 * IllegalStateException, naming the thread, when called off the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object MainThreadGuard {
    val mainHandler: Handler by lazy(MainHandlerProvider)

    fun assertMainThread() {
        check(Looper.getMainLooper().thread === Thread.currentThread()) {
            "Should be called from the main thread, not ${Thread.currentThread()}"
        }
    }
}
