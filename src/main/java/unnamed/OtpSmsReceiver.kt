/*
 * Listens for broadcasts and passes the extras of matching intents to OtpSmsReader, which reports
 * to the listener.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class OtpSmsReceiver(
    private val otpSmsReader: OtpSmsReader,
    private val listener: OtpListener
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Intents whose action differs from the reader's intent params, and intents without
        // extras, are ignored.
        if (intent.action != otpSmsReader.intentParams().action) return
        val bundle = intent.extras ?: return
        otpSmsReader.handleExtras(bundle, listener)
    }
}
