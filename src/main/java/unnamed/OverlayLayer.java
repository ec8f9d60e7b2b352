/*
 * Content element that draws onto a canvas through a matrix and maps rectangles.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface OverlayLayer extends ContentElement {
    void draw(Canvas canvas, Matrix matrix, int i);

    void mapRect(RectF rectF, Matrix matrix);
}
