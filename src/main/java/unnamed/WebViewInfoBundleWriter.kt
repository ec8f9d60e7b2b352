/*
 * Writes the web view and web client parameters of one WebViewInfo into a Bundle under two fixed
 * extra keys.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.app.ui.webview.WebViewInfo

class WebViewInfoBundleWriter(private val info: WebViewInfo) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("EXTRA_WEB_VIEW_PARAMETERS_KEY", info.webViewParameters)
        bundle.putParcelable("EXTRA_WEB_CLIENT_PARAMETERS_KEY", info.webViewClientParameters)
    }
}
