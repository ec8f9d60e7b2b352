/*
 * Rebuilds each outgoing OkHttp request with a fixed application version, the platform name and
 * the device's Android release, then forwards it.
 */
package unnamed

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder().apply {
            // addHeader appends, so a same-named header already on the request stays alongside.
            addHeader("X-Application-Version", "2.9.0")
            addHeader("X-Platform-Type", "android")
            addHeader("X-Platform-Version", Build.VERSION.RELEASE.toString())
        }
        return chain.proceed(requestBuilder.build())
    }
}
