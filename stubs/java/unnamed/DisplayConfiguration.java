// Stands in for the PayCards recognizer's camera internals (the library is not served; the camera is a device):
// how the camera's picture is turned to the display, as the copied scan screen (ScanCardFragment,
// RecognitionCameraController) sets it.
package unnamed;

import android.view.Display;

public class DisplayConfiguration {
  /** The camera's mounting angle, in degrees. */
  public int cameraOrientation;
  /** The display's rotation, in degrees. */
  public int displayRotation;
  /** The angle the preview is turned by, in degrees. */
  public int previewRotation;

  /** Works the preview's angle out from the camera's and the display's. */
  public void apply() {
    previewRotation = (cameraOrientation - displayRotation + 360) % 360;
  }

  /** Takes the display's rotation as it is now. */
  public void update(Display display) {
    displayRotation = CameraUtils.getDisplayRotation(display);
    apply();
  }
}
