package unnamed

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * RxJava's global error handler: errors that no subscriber can receive any more are logged
 * instead of crashing the app.
 */
class AppErrorHandler(private val initializer: AppInitializer) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val cause = if (error is UndeliverableException) error.cause ?: error else error
        Timber.w(cause, "Undelivered Rx error in %s", initializer.application.packageName)
    }
}
