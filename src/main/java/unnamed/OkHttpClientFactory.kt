/*
 * Implementations build the client for one environment. The builder extensions hand timeout and
 * pinning setup to AppUtils, passing this factory along.
 */
package unnamed

import okhttp3.OkHttpClient
import javax.net.ssl.TrustManager

/**
 * Builds the OkHttp client of one server environment.
 */
interface OkHttpClientFactory {

    fun createPlayer(serverUrl: ServerEnvironment): OkHttpClient

    /**
     * A timeout that is not given falls back to 5 for connect, 30 for read and 10 for write.
     */
    fun OkHttpClient.Builder.setupTimeOut(connectTimeout: Long = 5L, readTimeout: Long = 30L, writeTimeout: Long = 10L) =
        AppUtils.setupTimeouts(this, connectTimeout, readTimeout, writeTimeout)

    fun OkHttpClient.Builder.setSslPinningOkHttpFactory(trustManager: TrustManager, serverUrls: List<String>) =
        AppUtils.setSslPinningOkHttpFactory(this@OkHttpClientFactory, this, trustManager, serverUrls)
}
