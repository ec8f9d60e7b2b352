// Stands in for the PayCards recognizer's native core (not served; it reads the frames of the camera, a device):
// it keeps the settings the scan screen gives it. No frame reaches it here, so it reads no card.
package cards.pay.paycardsrecognizer.sdk.ndk;

import android.content.Context;
import unnamed.DisplayConfiguration;

public final class RecognitionCore {
  /** Told what the recognizer reads. */
  public interface StatusListener {}

  private static RecognitionCore instance;

  private DisplayConfiguration displayConfiguration;
  private int recognitionMode;
  private StatusListener statusListener;
  private boolean idle = true;

  public static synchronized RecognitionCore getInstance(Context context) {
    if (instance == null) instance = new RecognitionCore();
    return instance;
  }

  public synchronized void setDisplayConfiguration(DisplayConfiguration configuration) {
    displayConfiguration = configuration;
  }

  public synchronized void setRecognitionMode(int mode) {
    recognitionMode = mode;
  }

  public synchronized void setStatusListener(StatusListener listener) {
    statusListener = listener;
  }

  public synchronized void resetResult() {}

  public synchronized void setIdle(boolean idle) {
    this.idle = idle;
  }
}
