package unnamed

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.tasks.Task

/**
 * Reads the code SMS for the code screen: listening starts once per screen, the broadcast with
 * [intentParams] action carries the message, and the message text comes back under its extra key.
 */
interface OtpSmsReader {

    fun startListening(activity: Activity): Task<Void>

    fun intentParams(): SmsIntentParams

    fun handleExtras(extras: Bundle, listener: OtpListener)
}

/**
 * The broadcast action to register for, and the extra that holds the SMS text in the result.
 */
data class SmsIntentParams(val action: String, val extraKey: String)
