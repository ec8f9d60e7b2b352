package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import timber.log.Timber

/**
 * The SMS consent request was accepted: the code SMS will arrive as a broadcast.
 */
object SmsListeningStarter : OnSuccessListener<Void?> {

    override fun onSuccess(result: Void?) {
        Timber.tag("OtpFragment").d("Sms listening started")
    }
}
