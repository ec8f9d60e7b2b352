/*
 * Click handler that runs the web view fragment's default back-press handling.
 */
package unnamed

import android.view.View

internal class RetryClickListener(private val host: WebViewFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        host.handleBackPressDefault()
    }
}
