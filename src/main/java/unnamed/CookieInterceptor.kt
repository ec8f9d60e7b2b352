/*
 * OkHttp interceptor that lets each call proceed with a rebuilt copy of its request and looks only
 * at responses with code 200. A missing cookie, token or value leaves storage unchanged, and the
 * response is always returned as received.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor constructor(private val sessionStore: InterceptorFactory) : Interceptor {

    // Keeps the chat session JWT delivered in a Set-Cookie header of a successful response
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response = chain.proceed(chain.request().newBuilder().build())
        if (response.code == 200) {
            var headers: String? = response.headers.values("Set-Cookie").firstOrNull { it.contains("Chat-Session-Jwt") }
            var tokens: List<String>? = headers?.split(";")
            if (tokens != null) {
                var cookie: String? = tokens.firstOrNull { it.contains("Chat-Session-Jwt") }
                if (cookie != null) {
                    // For the token Chat-Session-Jwt=abc, split gives [Chat-Session-Jwt, abc] and
                    // abc is stored; a token without '=' yields null.
                    var jwt: String? = cookie.split("=").getOrNull(1)
                    if (jwt != null) {
                        sessionStore.inMemoryStorage.put("CHAT_SESSION_JWT_KEY", jwt)
                    }
                }
            }
        }
        return response
    }
}
