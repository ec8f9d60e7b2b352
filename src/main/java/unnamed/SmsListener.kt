package unnamed

import android.content.Intent

/**
 * Told what became of a received code SMS: [onReceive] gets the intent that asks the user to
 * share the message.
 */
interface SmsListener {

    fun onFailure()

    fun onReceive(intent: Intent)
}

typealias OtpListener = SmsListener
