/*
 * Adapts ErrorConsumer to reportError. Each accepted value is cast to Throwable, so anything else
 * throws ClassCastException, and is then forwarded with the four stored dependencies.
 */
package unnamed

import android.content.Context

class ErrorReportingConsumer<T>(
        @JvmField val errorHandler: Function1<Any?, Any?>,
        @JvmField val retryAction: Function1<Any?, Any?>,
        @JvmField val navigator: Function2<Any?, Any?, Any?>,
        @JvmField val context: Context
) : ErrorConsumer<T> {
    override fun accept(o: T) {
        val e = o as Throwable
        reportError(e, errorHandler, retryAction, navigator, context)
    }
}
