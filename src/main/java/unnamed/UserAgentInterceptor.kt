package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Adds version, fingerprint and User-Agent headers to each request. Header set replaces any
 * existing value with the same name.
 */
class UserAgentInterceptor(
    val appInfo: InterceptorFactory,
) : CallFactory {

    override fun newCall(chain: CallFactory.Chain): HttpResponse {

        val originalRequest: Request = chain.request()
        val url = originalRequest.url
        val method = originalRequest.method
        val body = originalRequest.body
        // Tags are copied so the new request does not share the original's map.
        val tags: MutableMap<Class<*>, Any> =
            if (originalRequest.tags.isEmpty()) LinkedHashMap() else originalRequest.tags.toMutableMap()
        val headersBuilder: Headers.Builder = originalRequest.headers.newBuilder()

        val packageManager: PackageManager = appInfo.context.packageManager
        val packageInfo: PackageInfo = packageManager.getPackageInfo(appInfo.context.packageName, 0)

        val applicationVersion = packageInfo.versionName

        // Example: versionName 1.2.3 gives "android:1.2.3", and the User-Agent token then reads
        // "/1.2.3" followed by the model and the OS release.
        val appVersion = String.format("android:%s", applicationVersion)
        val userAgent = String.format(
            "PrivetMirApp/%s (%s; Android %s)",
            applicationVersion,
            appInfo.deviceInfoUseCase.deviceModel.value,
            Build.VERSION.RELEASE
        )

        headersBuilder.set("X-Application-Version", appVersion)
        headersBuilder.set("X-Device-Fingerprint", appInfo.deviceInfoUseCase.fingerprint())
        headersBuilder.set("User-Agent", userAgent)

        checkNotNull(url) { "url == null" }
        val headers = headersBuilder.build()
        val newRequest = Request(url, method, headers, body, tags.toImmutableMap())

        return chain.proceed(newRequest)
    }
}
