/*
 * Builds an OkHttpClient with timeouts set, then applies setSslPinningOkHttpFactory with the given
 * trust manager and the environment's baseChatUrl, and adds each interceptor in list order.
 */
package unnamed

import javax.net.ssl.TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class SecureHttpClientFactory2(
    private val interceptors: List<Interceptor>,
    private val trustManager: TrustManager
) : OkHttpClientFactory {

    override fun createPlayer(
        serverUrl: ServerEnvironment,
    ): OkHttpClient = OkHttpClient.Builder()
        .apply {
            setupTimeOut()
            setSslPinningOkHttpFactory(trustManager, listOf(serverUrl.baseChatUrl))
            interceptors.forEach { addInterceptor(it) }
        }
        .build()
}
