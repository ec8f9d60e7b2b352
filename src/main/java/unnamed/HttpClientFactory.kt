/*
 * OkHttp client factory that passes all settings to the base class and resolves each server
 * environment to exactly one URL.
 */
package unnamed

import okhttp3.Authenticator
import okhttp3.Interceptor
import javax.net.ssl.TrustManager

class HttpClientFactory(
    interceptors: List<Interceptor>,
    authenticator: Authenticator?,
    trustManager: TrustManager,
    enableRetry: Boolean = true
) : BaseOkHttpClientFactory(
    interceptors,
    authenticator,
    trustManager,
    enableRetry
) {
    /**
     * The result is a one-element list holding baseUrl, so no alternative hosts are offered.
     */
    override fun resolveServerUrls(serverUrl: ServerEnvironment): List<String> {
        return listOf(serverUrl.baseUrl)
    }
}
