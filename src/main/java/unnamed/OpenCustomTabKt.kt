package unnamed

import android.content.Context

/**
 * Opens the link in a custom tab with the app's toolbar colours (AppUtils.openCustomTab's defaults).
 */
fun Context.openCustomTab(url: String) = AppUtils.openCustomTab(this, url, 0, 0, null, 28)
