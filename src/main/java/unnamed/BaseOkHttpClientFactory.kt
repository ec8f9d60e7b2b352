/*
 * Builds an OkHttpClient for a server environment. It sets the retry flag, runs the overridable
 * builder hook, pins SSL to the URLs the subclass resolves, then adds the shared interceptors and
 * the optional authenticator.
 */
package unnamed

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import javax.net.ssl.TrustManager

abstract class BaseOkHttpClientFactory(
    private val interceptors: List<Interceptor>,
    private val authenticator: Authenticator?,
    private val trustManager: TrustManager,
    private val enableRetry: Boolean
) : OkHttpClientFactory {
    override fun createPlayer(serverUrl: ServerEnvironment): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        // Connection-failure retry is switched by enableRetry.
        clientBuilder.retryOnConnectionFailure(enableRetry)
        // Subclasses may override this hook; the default only sets timeouts, so an override that
        // skips super loses them.
        configureBuilder(clientBuilder)
        clientBuilder.setSslPinningOkHttpFactory(trustManager, resolveServerUrls(serverUrl))
        // Interceptors are added in list order, and OkHttp runs them in that order.
        interceptors.forEach { interceptor ->
            clientBuilder.addInterceptor(interceptor)
        }
        authenticator?.let {
            clientBuilder.authenticator(it)
        }
        return clientBuilder.build()
    }

    open fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.setupTimeOut()
    }


    abstract fun resolveServerUrls(serverUrl: ServerEnvironment): List<String>

}
