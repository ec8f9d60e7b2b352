package unnamed

import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Builds the OkHttp client of one server environment.
 */
interface OkHttpClientFactory {

    fun createPlayer(serverUrl: ServerEnvironment): OkHttpClient

    /**
     * All three timeouts are in seconds.
     */
    fun OkHttpClient.Builder.setupTimeOut(
        connectTimeout: Long = 5L,
        readTimeout: Long = 30L,
        writeTimeout: Long = 10L
    ) {
        connectTimeout(connectTimeout, TimeUnit.SECONDS)
        readTimeout(readTimeout, TimeUnit.SECONDS)
        writeTimeout(writeTimeout, TimeUnit.SECONDS)
    }

    /**
     * trustManager must also be an X509TrustManager. Only the hosts of serverUrls (host[:port])
     * pass the hostname check.
     */
    fun OkHttpClient.Builder.setSslPinningOkHttpFactory(trustManager: TrustManager, serverUrls: List<String>) {
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        sslSocketFactory(sslContext.socketFactory, trustManager as X509TrustManager)
        hostnameVerifier(AllowedHostsVerifier(serverUrls.map { it.substringBefore(':') }))
    }
}
