package device;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The device's fingerprint sensor for the host: Robolectric's biometric prompt shadow (a test or a launcher step
 * says whether the finger is recognised), which, as the device does, hands a recognised finger's result back with
 * the CryptoObject the app gave it (the key store's cipher it unlocked); the plain shadow drops it.
 */
@Implements(value = BiometricPrompt.class, minSdk = 28)
public class CryptoBiometricPrompt extends ShadowBiometricPrompt {
  @Implementation
  @Override
  protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
      BiometricPrompt.AuthenticationCallback callback) {
    super.authenticate(crypto, cancel, executor, new BiometricPrompt.AuthenticationCallback() {
      @Override
      public void onAuthenticationError(int code, CharSequence message) {
        callback.onAuthenticationError(code, message);
      }

      @Override
      public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
      }

      @Override
      public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(crypto, result.getAuthenticationType()));
      }
    });
  }
}
