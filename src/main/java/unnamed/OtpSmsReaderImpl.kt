package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

/**
 * Reads the code SMS through Google's SMS User Consent API: the user is asked once to share the
 * one message that arrives.
 */
class OtpSmsReaderImpl : OtpSmsReader {

    override fun startListening(activity: Activity): Task<Void> =
        SmsRetriever.getClient(activity).startSmsUserConsent(null)

    override fun intentParams() = SmsIntentParams(SmsRetriever.SMS_RETRIEVED_ACTION, SmsRetriever.EXTRA_SMS_MESSAGE)

    override fun handleExtras(extras: Bundle, listener: OtpListener) {
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status
        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
        if (status?.statusCode == CommonStatusCodes.SUCCESS && consentIntent != null) {
            listener.onReceive(consentIntent)
        } else {
            listener.onFailure()
        }
    }
}
