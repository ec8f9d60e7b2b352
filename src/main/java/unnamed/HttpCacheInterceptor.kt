/*
 * Makes requests be answered only from the HTTP cache while the device reports no connected
 * network.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a network connection, requests may be answered from the HTTP cache.
 */
class HttpCacheInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing connectivity service counts as online; a service without an active network
        // counts as offline.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        val isOnline = connectivityManager?.let { it.activeNetworkInfo?.isConnected ?: false } ?: true
        // FORCE_CACHE asks for only-if-cached, so offline with nothing cached OkHttp answers 504
        // instead of using the network.
        val request = if (isOnline) chain.request() else chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        return chain.proceed(request)
    }
}
