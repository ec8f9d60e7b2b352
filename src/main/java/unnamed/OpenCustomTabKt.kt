package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the link in the browser.
 */
fun Context.openCustomTab(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
