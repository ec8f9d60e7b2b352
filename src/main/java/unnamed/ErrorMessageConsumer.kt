/*
 * Error handler that unwraps RxJava undeliverable errors and picks a string resource by exception
 * type. It logs the error locally, then records it with the crash reporter under a description
 * attribute.
 */
package unnamed

import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException

class ErrorMessageConsumer<T>(val owner: ApplicationHolder) : ValueConsumer<Throwable> {

    override fun accept(t: Throwable) {
        var error = t
        // Unwraps the real cause. If the cause is null, the wrapper itself is kept.
        if (error is UndeliverableException) {
            error = error.cause ?: error

        }
        // The first matching branch wins. For example, a NullPointerException lands on the third
        // branch. SocketException is already an IOException, so the first branch covers it either
        // way.
        val messageRes = when {
            error is IOException || error is SocketException ->
                2131886298
            error is InterruptedException ->
                2131886300
            error is NullPointerException || error is IllegalArgumentException ->
                2131886299
            error is IllegalStateException ->
                2131886301
            else ->
                2131886302// fallback error
        }
        AppLogger.instance.error(error)
        val description: String? = owner.application.getString(messageRes)
        val reporter = CrashlyticsLogger.reporter
        // The description is set before recordError so it is attached to this error. It is then
        // overwritten, so later reports do not carry it.
        reporter.putValue("description", description ?: "")
        reporter.recordError(error)
        reporter.putValue("description", "stub_value")
    }

}
