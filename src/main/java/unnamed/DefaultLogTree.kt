package unnamed

import android.util.Log
import timber.log.Timber

/**
 * Log tree of every build: only warnings and errors are written.
 */
class DefaultLogTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "App", message)
    }
}
