package unnamed

import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Logs a server call that failed: the request, the response it got and the error.
 */
object ServerErrorLogger {
    fun log(request: Request, response: Response?, error: Throwable, message: String?) {
        Timber.tag("ServerErrorLogger").e(error, "%s %s -> %s %s", request.method, request.url, response?.code, message.orEmpty())
    }
}
