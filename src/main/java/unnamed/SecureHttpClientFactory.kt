package unnamed

import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManager

class SecureHttpClientFactory(
    private val interceptors: List<@JvmSuppressWildcards vl7>,
    private val authenticator: ApiAuthenticator?,
    private val trustManager: TrustManager,
    private val retryOnFailure: Boolean = true
) : MediaPlaybackProvider {

    override fun createPlayer(serverUrl: ServerEnvironment): yl7 {
        val builder = yl7.a()
        builder.h = retryOnFailure
        // Fixed timeouts of 5, 30 and 10 seconds, each passed through nm7.d.
        builder.y = nm7.d("timeout", 5L, TimeUnit.SECONDS)
        builder.z = nm7.d("timeout", 30L, TimeUnit.SECONDS)
        builder.A = nm7.d("timeout", 10L, TimeUnit.SECONDS)
        // Pinning is set up only for the environment's push base URL.
        AppUtils.setupSslPinning(this, builder, this.trustManager, listOf(serverUrl.pushBaseUrl))
        this.interceptors.forEach {
            builder.a(it)
        }
        // Without an authenticator, builder.g keeps whatever value yl7.a gives it.
        if (this.authenticator != null) {
            builder.g = this.authenticator
        }
        return yl7(builder)
    }

    override fun yl7.a.setupTimeOut(
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long
    ) {
        AppUtils.setupTimeouts(this, connectTimeout, readTimeout, writeTimeout)
    }
    
}
