/*
 * Builds OkHttp clients with fixed timeouts, the injected interceptors and an optional
 * authenticator. Each createPlayer call starts from a new builder, so clients share no builder
 * state. setupTimeOut is a builder extension that applies three timeouts, all in seconds.
 */
package unnamed

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManager

class SecureHttpClientFactory(
    private val interceptors: List<@JvmSuppressWildcards Interceptor>,
    private val authenticator: Authenticator?,
    private val trustManager: TrustManager,
    private val retryOnFailure: Boolean = true
) : OkHttpClientFactory {

    override fun createPlayer(serverUrl: ServerEnvironment): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // retryOnFailure is true unless the caller passes false.
        builder.retryOnConnectionFailure(retryOnFailure)
        // Fixed timeouts of 5, 30 and 10 seconds.
        builder.connectTimeout(5L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(10L, TimeUnit.SECONDS)
        // The trust manager is paired with a one-item list holding the given environment's push
        // base URL.
        builder.setSslPinningOkHttpFactory(this.trustManager, listOf(serverUrl.getPushBaseUrl()))
        // Interceptors are added in list order, so the first one in the list runs first on each
        // call.
        this.interceptors.forEach {
            builder.addInterceptor(it)
        }
        // Without an authenticator, the builder keeps OkHttp's default one.
        if (this.authenticator != null) {
            builder.authenticator(this.authenticator)
        }
        return builder.build()
    }

    override fun OkHttpClient.Builder.setupTimeOut(
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long
    ) {
        // All three values are read as seconds, so passing 5 gives a 5-second connect timeout.
        connectTimeout(connectTimeout, TimeUnit.SECONDS)
        readTimeout(readTimeout, TimeUnit.SECONDS)
        writeTimeout(writeTimeout, TimeUnit.SECONDS)
    }
    
}
