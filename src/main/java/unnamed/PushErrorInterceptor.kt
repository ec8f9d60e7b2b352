/*
 * Sends each request tagged, then examines the response in a loop. A 404 causes a retry with the
 * device token in the URL swapped; other 4xx and 5xx codes become a thrown server exception;
 * anything else is returned. Attempts are counted per full URL in a map shared across calls and
 * guarded by synchronizing on it.
 */
package unnamed

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Interceptor запросов push-сервиса: при ответе 404 обновляет токен устройства
 * и повторяет запрос (не более 5 попыток на адрес)
 */
class PushErrorInterceptor(
    private val context: Context,
    private val pushUseCaseLazy: Lazy<PushUseCase>,
    private val serverErrorConverter: ServerErrorConverter
) : Interceptor {

    /**
     * Maps a full request URL to the number of token-refresh retries already made for it.
     */
    private val deviceTokenCache = HashMap<String, Int>()

    /**
     * The default of 0 clears the counter. Every exit after the counter is read calls this.
     */
    private fun resetTryCount(url: String, count: Int = 0) {
        synchronized(deviceTokenCache) { deviceTokenCache[url] = count }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The first call happens before any checks, so even excluded DELETE requests go out once.
        val response = chain.proceed(request.newBuilder().tag("PushErrorHandler").build())

        fun refreshTokenAndRetry(
            request: Request,
            originResponse: Response
        ): Response {
            // requireNotNull throws IllegalArgumentException on a missing id, which the
            // RuntimeException catch below handles.
            val fcmToken = requireNotNull(pushUseCaseLazy.get().repository.getLastId())
            // The listener is only registered, not awaited, before the new id is read.
            FirebaseMessaging.getInstance().token.addOnSuccessListener {
                MessagingHelper.requireInstance().showNotification(
                    context,
                    it
                )
            }
            val newToken = requireNotNull(pushUseCaseLazy.get().repository.getLastId())
            // Replaces every occurrence of the old token: /devices/abc/x with old "abc" and new
            // "xyz" becomes /devices/xyz/x.
            val newUrl = originResponse.request.url.toString().replace(fcmToken, newToken)
            val builder = request.newBuilder()
            val requestBuilder = builder.url(newUrl)
            // Closes the previous response before proceeding again on the same chain.
            originResponse.close()
            return chain.proceed(requestBuilder.build())
        }

        val path = request.url.toUrl().path
        // DELETE requests on devices/<id>/binds are returned as received, with no retry and no
        // error conversion.
        if (request.method == "DELETE" && Pattern.compile("devices\\/([A-Za-z0-9\\-\\_]+)\\/binds")
                .matcher(path).find()
        ) return response
        val url = request.url.toString()
        // Starts from any stored count, so a URL with earlier retries gets fewer attempts.
        var tryCount = synchronized(deviceTokenCache) { deviceTokenCache.getOrPut(url) { 0 } }
        var currentResponse = response
        // From 0 and with repeated 404s, five retries run; the response of the fifth is returned
        // at the end without its code being checked.
        while (tryCount < 5) {
            val code = currentResponse.code
            if (code == 404) {
                try {
                    currentResponse = refreshTokenAndRetry(request, currentResponse)
                } catch (err: RuntimeException) {
                    Timber.tag("PushErrorHandler").e(err)
                    // Logs and returns the first response, not the latest retry.
                    ServerErrorLogger.log(response.request, response, err, null)
                    resetTryCount(url)
                    return response
                }
                // Writes the new count back so other requests to the same URL see it.
                tryCount++
                tryCount = synchronized(deviceTokenCache) {
                    deviceTokenCache[url] = tryCount
                    deviceTokenCache.getOrPut(url) { 0 }
                }
                continue
            }
            // Any remaining client or server error is converted and thrown after the counter is
            // reset.
            if (code in 400..599) {
                resetTryCount(url)
                throw serverErrorConverter.toServerException(currentResponse)
            }
            resetTryCount(url)
            return currentResponse
        }
        resetTryCount(url)
        return currentResponse
    }

}
