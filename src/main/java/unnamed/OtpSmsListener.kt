package unnamed

import android.content.Intent

class OtpSmsListener(private val fragment: OtpFragment) : SmsListener {

  override fun onFailure() {
    Logger2.tag("OtpFragment").log("On receive sms failure")
  }

  override fun onReceive(intent: Intent) {
    // The result comes back to the fragment's onActivityResult under request code 88.
    fragment.startActivityForResult(intent, 88)
  }
}
