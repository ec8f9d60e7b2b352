/*
 * A failed SMS receive is only logged. A received intent is started from the fragment, so its
 * result comes back to the fragment under request code 88.
 */
package unnamed

import android.content.Intent
import timber.log.Timber

class OtpSmsListener(private val fragment: OtpFragment) : SmsListener {

  override fun onFailure() {
    Timber.tag("OtpFragment").d("On receive sms failure")
  }

  override fun onReceive(intent: Intent) {
    fragment.startActivityForResult(intent, 88)
  }
}
