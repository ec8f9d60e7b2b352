package unnamed

import okhttp3.Request
import okhttp3.Response

/**
 * Reports failed server calls: the call and its answer go to the log, the error is recorded.
 */
abstract class CrashReportingModule {

    val reporter: CrashReporter
        get() = CrashlyticsLogger.logger

    fun log(request: Request, response: Response, throwable: Throwable, body: String?) {
        reporter.log("${request.method} ${request.url} -> ${response.code}: $body")
        reporter.recordException(throwable)
    }
}
