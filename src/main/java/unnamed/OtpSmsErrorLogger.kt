package unnamed

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * The SMS consent request failed: the code is typed by hand, the error is only logged.
 */
object OtpSmsErrorLogger : OnFailureListener {

    override fun onFailure(e: Exception) {
        Timber.tag("OtpFragment").e(e)
    }
}
