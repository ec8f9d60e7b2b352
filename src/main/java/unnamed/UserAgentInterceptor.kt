/*
 * An OkHttp interceptor that adds app identity headers to every request: the application version,
 * the device fingerprint and a User-Agent. It reads the version from PackageManager on each call.
 * It then rebuilds the request with the same URL, method and body plus the merged headers, and
 * passes it on down the chain.
 */
package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(
    val appInfo: InterceptorFactory,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest: Request = chain.request()
        val url = originalRequest.url
        val method = originalRequest.method
        val body = originalRequest.body
        // Starting from the existing headers keeps them, and set replaces any header that already
        // has the same name.
        val headersBuilder: Headers.Builder = originalRequest.headers.newBuilder()

        val packageManager: PackageManager = appInfo.context.packageManager
        val packageInfo: PackageInfo = packageManager.getPackageInfo(appInfo.context.packageName, 0)

        val applicationVersion = packageInfo.versionName

        // A versionName of "1.2.3" gives "android:1.2.3"; a null versionName is formatted as
        // "null".
        val appVersion = String.format("android:%s", applicationVersion)
        // Combines the app version, the device model and the OS release. For example, "1.2.3",
        // model M and release 13 give the prefix followed by "/1.2.3 (M; Android 13)".
        val userAgent = String.format(
            "PrivetMirApp/%s (%s; Android %s)",
            applicationVersion,
            appInfo.deviceInfoUseCase.model,
            Build.VERSION.RELEASE
        )

        headersBuilder.set("X-Application-Version", appVersion)
        headersBuilder.set("X-Device-Fingerprint", appInfo.deviceInfoUseCase.fingerprint)
        headersBuilder.set("User-Agent", userAgent)

        checkNotNull(url) { "url == null" }
        val headers = headersBuilder.build()
        // Passing the original method and body together keeps the request semantics, and OkHttp
        // checks that the body fits the method.
        val newRequest = originalRequest.newBuilder().url(url).method(method, body).headers(headers).build()

        return chain.proceed(newRequest)
    }
}
