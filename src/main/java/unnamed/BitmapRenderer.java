/*
 * Contract for turning a RenderSpec into a Bitmap; each implementation decides how the image is
 * drawn.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapRenderer {
    Bitmap render(RenderSpec spec);
}
