/*
 * Forwards each entered character to the OTP view for appending.
 */
package unnamed

import com.redmadrobot.app.view.OtpEnterView

class OtpCharInputFunction(private val view: OtpEnterView) : (Char) -> Unit {

  override fun invoke(charValue: Char) {
    this.view.appendChar(charValue)
  }
}
