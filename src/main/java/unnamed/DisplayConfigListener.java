/*
 * Callback that re-reads the owning controller's display when it changes. It updates the
 * controller's shared displayConfig in place and passes that config to recognitionCore. When a
 * listener is set, it also posts the display rotation to the listener's handler.
 */
package unnamed;

import android.os.Handler;
import android.view.Display;

public class DisplayConfigListener implements DisplayWatcher.Callback {
    public final RecognitionCameraController owner;

    public DisplayConfigListener(RecognitionCameraController recognitionCameraController) {
        this.owner = recognitionCameraController;
    }

    public void refreshDisplay() {
        RecognitionCameraController recognitionCameraController = this.owner;
        Display defaultDisplay = recognitionCameraController.getDisplay();
        // The update must come before setDisplayConfiguration, so the core receives the new
        // display's values rather than the previous ones.
        recognitionCameraController.displayConfig.update(defaultDisplay);
        recognitionCameraController.recognitionCore.setDisplayConfiguration(recognitionCameraController.displayConfig);
        if (recognitionCameraController.listener != null) {
            // Post the new orientation to the listener's handler as message 5.
            int orientation = CameraUtils.getDisplayRotation(defaultDisplay);
            Handler handler = recognitionCameraController.listener.handler;
            // The rotation travels in arg1, and arg2 is 0. The handler processes the message later
            // on its own looper.
            handler.sendMessage(handler.obtainMessage(5, orientation, 0));
        }
    }
}
