// Stands in for the PayCards recognizer (not served; the camera is a device): the camera preview of the scan screen,
// a surface with the card frame drawn over it.
package cards.pay.paycardsrecognizer.sdk.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import cards.pay.paycardsrecognizer.sdk.ndk.RecognitionResult;

public class CameraPreviewLayout extends FrameLayout {
  public interface OnWindowFocusChangedListener {
    void onWindowFocusChanged(View view, boolean hasWindowFocus);
  }

  /** The card frame over the preview; its colour tells whether a card is being read. */
  public static class DetectionStateOverlay extends View {
    private final Paint paint = new Paint();
    private RecognitionResult result = RecognitionResult.EMPTY;

    public DetectionStateOverlay(Context context) {
      super(context);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(6);
    }

    public void setRecognitionResult(RecognitionResult result) {
      this.result = result;
      invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
      paint.setColor(result == RecognitionResult.EMPTY ? Color.WHITE : Color.GREEN);
      float w = getWidth(), h = getHeight(), frame = w * 0.63f;  // a bank card's proportions
      canvas.drawRect(w * 0.05f, (h - frame) / 2, w * 0.95f, (h + frame) / 2, paint);
    }
  }

  private final SurfaceView surfaceView;
  private final DetectionStateOverlay overlay;
  private OnWindowFocusChangedListener focusListener;

  public CameraPreviewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.BLACK);
    surfaceView = new SurfaceView(context);
    overlay = new DetectionStateOverlay(context);
    addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public SurfaceView getSurfaceView() {
    return surfaceView;
  }

  public DetectionStateOverlay getDetectionStateOverlay() {
    return overlay;
  }

  public void setOnWindowFocusChangedListener(OnWindowFocusChangedListener listener) {
    focusListener = listener;
  }

  @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (focusListener != null) focusListener.onWindowFocusChanged(this, hasWindowFocus);
  }
}
