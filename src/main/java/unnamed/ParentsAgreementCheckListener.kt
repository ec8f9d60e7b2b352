/*
 * Toggles biometric sign-in from the agreement checkbox. Checking asks for authentication with a
 * fresh cipher if the device can authenticate, and asks for enrollment otherwise; unchecking
 * disables biometrics.
 */
package unnamed

import android.widget.CompoundButton

class ParentsAgreementCheckListener(private val owner: ProfileFragment) :
  CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      val viewModel = owner.getViewModel2()
      if (viewModel.biometricHelper.canAuthenticate()) {
        viewModel.events.onNext(ProfileEvent.AuthenticateBiometric(viewModel.biometricHelper.createCipher()))
      } else {
        // Remember the request so it can be completed once biometrics are set up
        viewModel.waitingForEnroll = true
        viewModel.events.onNext(ProfileEvent.EnrollBiometric)
      }
    } else if (!isChecked) {
      // Unchecking disables biometrics with no capability check first.
      owner.getViewModel2().disableBiometric()
    }
  }
}
