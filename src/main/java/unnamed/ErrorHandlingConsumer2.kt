/*
 * Rx consumer that casts each received value to Throwable and passes it, with the three optional
 * handlers and the context, to AppUtils.reportError.
 */
package unnamed

import android.content.Context
import io.reactivex.functions.Consumer

class ErrorHandlingConsumer2<T>(
    private val errorHandler: Function1<Any?, Any?>?,
    private val fallbackHandler: Function1<Any?, Any?>?,
    private val callbackHandler: Function2<Any?, Any?, *>?,
    private val context: Context
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        val error = t as Throwable
        AppUtils.reportError(error, errorHandler, fallbackHandler, callbackHandler, context)
    }
}
