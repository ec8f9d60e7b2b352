/*
 * An OkHttp interceptor that adds an Authorization header built from the value stored in memory
 * under the key held in token. When tag checking is on, requests whose Retrofit method carries
 * TimedMethod pass through unchanged.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class AuthorizationInterceptor(
    val authConfig: InterceptorFactory,
    val tagCheckEnabled: Boolean,
    val token: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (tagCheckEnabled) {
            val unauthorizedTag = chain.request().tag(Invocation::class.java)
            val timedMethodAnnotation = unauthorizedTag?.method()?.getAnnotation(TimedMethod::class.java)
            if (timedMethodAnnotation != null) {
                return chain.proceed(chain.request())
            }
        }
        val requestBuilder = chain.request().newBuilder()
        // If nothing is stored under the key, no header is added and the request still proceeds.
        val storedToken = authConfig.inMemoryStorage.getString(token)
        if (storedToken != null) {
            requestBuilder.addHeader(
                "Authorization",
                storedToken.formatAccessToken()
            )
        }
        return chain.proceed(requestBuilder.build())
    }
}
