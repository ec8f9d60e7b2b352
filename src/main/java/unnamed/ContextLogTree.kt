package unnamed

import android.content.Context
import timber.log.Timber

/**
 * Log tree of builds with ENABLE_LOGS: every message goes to logcat, tagged with the calling
 * class and the app's package.
 */
class ContextLogTree(private val context: Context) : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String? =
        "${context.packageName}/${super.createStackElementTag(element)}"
}
