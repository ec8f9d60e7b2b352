/*
 * Rebuilds each request with its headers plus a Chat-Session-Jwt header whenever in-memory storage
 * holds that session value.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val storage: InterceptorFactory) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val headersBuilder = original.headers.newBuilder()
        storage.inMemoryStorage.getString("CHAT_SESSION_JWT_KEY")?.let {
            // add appends, so any existing header of this name is kept alongside the new one.
            headersBuilder.add("Chat-Session-Jwt", it)
        }

        val request = original.newBuilder()
            .headers(headersBuilder.build())
            .build()

        return chain.proceed(request)
    }
}
