package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer with the number filled in; no call is placed. With no activity to handle it,
 * onError runs instead.
 */
fun dialPhone(context: Context, phone: String, onError: () -> Unit = {}) {
    val callIntent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phone"))
    if (context.packageManager.queryIntentActivities(callIntent, 0).isNotEmpty()) {
        context.startActivity(callIntent)
    } else {
        onError()
    }
}
