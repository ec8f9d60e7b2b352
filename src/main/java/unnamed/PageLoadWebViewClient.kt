/*
 * Tracks page loads in a WebView and reports LOADING, LOADED, ERROR or FAKE_LOADED to an optional
 * listener. onPageStarted opens a load, bumps a generation counter and arms an optional timeout.
 * onReceivedError marks the load failed unless the error is filtered out, and onPageFinished
 * closes the load. Navigation goes to an external handler, a custom tab or an in-place load, and
 * favicon subrequests are answered from an asset.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.redmadrobot.app.ui.webview.WebViewClientParameters
import com.redmadrobot.domain.model.push.PushScreen

class PageLoadWebViewClient(
    private val listener: LoadStateListener2? = null,
    private val parameters: WebViewClientParameters = WebViewClientParameters(),
    private val interceptExternal: Boolean = false,
    private val externalUrlHandler: ((url: String) -> Unit)? = null
) : WebViewClient() {

    private var loading = false
    private var hasError = false
    /**
     * Lets a pending timeout tell whether the load that armed it is still the current one.
     */
    private var loadGeneration = 0
    private val urlFilter = AnalyticsHosts()

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // Only the first start of an open load resets the error and notifies; later starts reuse
        // its generation.
        if (!loading) {
            loading = true
            hasError = false
            loadGeneration++
            listener?.onLoadStateChanged(LoadStateListener2.LoadState.LOADING)
        }

        // A timer is armed on every start; a timer from generation 3 does nothing once generation
        // 4 has begun or the load has finished.
        parameters.connectionTimeoutMilliseconds?.toLong()?.let { timeout ->
            val generation = loadGeneration
            Handler().postDelayed({
                // When the delay runs out and the same load is still in progress, it is reported as failed.
                if (loading && generation == loadGeneration) {
                    hasError = true
                    listener?.onLoadStateChanged(LoadStateListener2.LoadState.ERROR)
                }
            }, timeout)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // A timeout or a kept error turns the finish into ERROR; a finish with no open load is
        // reported as FAKE_LOADED.
        if (loading) {
            loading = false
            listener?.onLoadStateChanged(if(!hasError) LoadStateListener2.LoadState.LOADED else LoadStateListener2.LoadState.ERROR)
        } else {
            listener?.onLoadStateChanged(LoadStateListener2.LoadState.FAKE_LOADED)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Every error is logged before the filters below decide whether it counts.
        CrashlyticsLogger.logger.recordException(Exception("onReceivedError: ${request.url} ${error.description} ${error.errorCode}"))
        hasError = true
        if (parameters.shouldIgnoreTooManyRequestsError && error.errorCode == WebViewClient.ERROR_TOO_MANY_REQUESTS) {
            hasError = false
        }

        // Errors of requests to these hosts don't mark the page as failed
        val requestUrl = request.url?.toString() ?: ""
        // Plain substring match, so a blocked host anywhere in the URL clears the flag.
        if (urlFilter.blockedHosts.any { requestUrl.contains(it) }) {
            hasError = false
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // A null request yields null == false, which is false, so only non-main-frame favicon
        // requests are replaced.
        if (request?.isForMainFrame == false && request.url.path == "/favicon.ico") {
            try {
                val am = view?.context?.assets
                // Without a view, context or assets, the response is sent with a null body.
                val stream = if (view != null && view.context != null && am != null) am.open("dummyfavicon.ico") else null
                return WebResourceResponse("image/png", null, stream)
            } catch (e: Exception) {
                CrashlyticsLogger.logger.log("can't replace favicon")
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // URLs that isExternalPush does not accept go to the handler and are never loaded here.
        if (interceptExternal && !PushScreen.isExternalPush(request.url.toString())) {
            externalUrlHandler?.invoke(request.url.toString())
            return true
        }
        // With no nonRedirectDomain the left side is false, so only URLs lacking the portal prefix
        // go to a custom tab; with a domain set, a URL lacking that domain goes there too.
        val shouldInterceptLoading = parameters.nonRedirectDomain?.let {
            !request.url.toString().contains(it)
        } == true || !request.url.toString().contains("https://portal.example/")

        if (shouldInterceptLoading) {
            view.context?.openCustomTab(request.url.toString())
        } else {
            // Clearing loading makes this call open a fresh load, so the WebView's own start for
            // this URL finds it open.
            loading = false
            onPageStarted(view, request.url.toString(), null)
            view.loadUrl(request.url.toString())
        }

        // The WebView never handles navigation itself, since every branch returns true.
        return true
    }

}
