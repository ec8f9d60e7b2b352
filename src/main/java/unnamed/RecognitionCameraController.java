/*
 * Drives a card-recognition camera preview. The constructor sets up the display configuration for
 * RecognitionCore and attaches surface and motion-sensor listeners; each event becomes a numbered
 * message on the current CameraThread's handler. setIdle switches the core and tells the thread.
 * Messages are sent only while listener is non-null, and the static sSurfaceHolder allows one live
 * surface at a time across all instances.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import cards.pay.paycardsrecognizer.sdk.camera.widget.CameraPreviewLayout;
import cards.pay.paycardsrecognizer.sdk.ndk.RecognitionCore;

public final class RecognitionCameraController {

    public RecognitionCameraController(int i, Context context, CameraPreviewLayout cameraPreviewLayout, Listener callback) {
        recognitionCallback = new CameraThread.Callback() {
        };
        sensorListener = new SensorEventListener() {
            // Running per-axis gravity estimate, starting at zero.
            double[] gravity;
            // Time of the last processed event; it starts at 0, so the first event is always
            // processed.
            long lastUpdate;
            {
                gravity = new double[3];
            }

            @Override
            public final void onSensorChanged(SensorEvent sensorEvent) {
                long l = System.currentTimeMillis();
                // Events less than 500 ms after the last processed one are dropped; for example,
                // after one at 1000 ms, an event at 1400 ms is ignored and one at 1600 ms is
                // handled.
                if (500L < l - lastUpdate) {
                    lastUpdate = l;
                    // Low-pass filter keeps gravity; what remains is the device's own movement
                    gravity[0] = gravity[0] * 0.800000011920929 + sensorEvent.values[0] * 0.19999999F;
                    gravity[1] = gravity[1] * 0.800000011920929 + sensorEvent.values[1] * 0.19999999F;
                    gravity[2] = gravity[2] * 0.800000011920929 + sensorEvent.values[2] * 0.19999999F;
                    double d2 = (double) sensorEvent.values[0] - gravity[0];
                    double d3 = (double) sensorEvent.values[1] - gravity[1];
                    double d5 = (double) sensorEvent.values[2] - gravity[2];
                    // The movement length is checked against 3.3: residuals of (2, 2, 2) give
                    // about 3.46 and send message 16, while (2, 2, 1) gives 3.0 and send nothing.
                    if (3.3D < Math.sqrt(d5 * d5 + (d3 * d3 + d2 * d2))) {
                        CameraThread current = listener;
                        if (current != null) {
                            Handler handler = current.handler;
                            handler.sendMessage(handler.obtainMessage(16));
                        }
                    }
                }
            }

            @Override
            public final void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
        // 0 selects the default of 15; any other value, negative included, is used as given.
        frameRate = i == 0 ? 15 : i;
        // The application context replaces the passed context before it is stored, so the
        // controller does not hold on to the caller's context.
        context = context.getApplicationContext();
        this.context = context;
        this.callback = callback;
        previewLayout = cameraPreviewLayout;
        recognitionCore = RecognitionCore.getInstance(this.context);
        uiHandler = new Handler(Looper.getMainLooper());
        Display display = getDisplay();
        displayConfig = new DisplayConfiguration();
        Camera.CameraInfo cameraInfo = CameraUtils.getCameraInfo();
        // Without camera info the orientation falls back to 0.
        displayConfig.cameraOrientation = cameraInfo == null ? 0 : cameraInfo.orientation;
        // The orientation is assigned before apply() and update(display) run, and only the
        // finished configuration is given to the core.
        displayConfig.apply();
        displayConfig.update(display);
        recognitionCore.setDisplayConfiguration(displayConfig);
        previewLayout.getSurfaceView().getHolder().addCallback(new android.view.SurfaceHolder.Callback() {

            @Override
            public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
                CameraThread current = listener;
                if (current != null) {
                    Handler handler = current.handler;
                    // The surface format is ignored; width and height travel as arg1 and arg2 of
                    // message 1.
                    handler.sendMessage(handler.obtainMessage(1, j, k));
                }
            }

            @Override
            public final void surfaceCreated(SurfaceHolder surfaceholder) {
                // The holder is static, so a second surfaceCreated before surfaceDestroyed, from
                // this or any other instance, throws.
                if (sSurfaceHolder != null)
                    throw new RuntimeException("sSurfaceHolder is already set");
                sSurfaceHolder = surfaceholder;
                CameraThread current = listener;
                if (current != null) {
                    Handler handler = current.handler;
                    // Message 0 carries arg1 = 1 and the holder as its object.
                    handler.sendMessage(handler.obtainMessage(0, 1, 0, surfaceholder));
                }
            }

            @Override
            public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
                CameraThread current = listener;
                if (current != null) {
                    Handler handler = current.handler;
                    handler.sendMessage(handler.obtainMessage(2));
                }
                // Cleared only after message 2 is posted, so the next surfaceCreated is allowed.
                sSurfaceHolder = null;
            }
        });
        cameraStateListener = new DisplayWatcher();
    }

    public final Display getDisplay() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public void setIdle(boolean flag) {
        recognitionCore.setIdle(flag);
        // The field is read once, so the null check and the send use the same thread.
        CameraThread current = listener;
        if (current != null)
            if (flag) {
                Handler handler = current.handler;
                handler.sendMessage(handler.obtainMessage(10));
            } else {
                Handler handler = current.handler;
                handler.sendMessage(handler.obtainMessage(11));
            }
    }

    /**
     * Shared by all instances; non-null from surfaceCreated until surfaceDestroyed.
     */
    public static SurfaceHolder sSurfaceHolder;


    public final int frameRate;
    public RecognitionCore recognitionCore;
    public final Context context;
    public final Listener callback;
    /**
     * Thread whose handler receives every surface, sensor and idle message; while it is null those
     * events are dropped.
     */
    public CameraThread listener;
    public Handler uiHandler;
    public CameraPreviewLayout previewLayout;
    public final DisplayConfiguration displayConfig;
    public final DisplayWatcher cameraStateListener;
    public final CameraThread.Callback recognitionCallback;
    /**
     * Told what the recognizer reads; none is given here, so the scan screen hears of a card only through its
     * ScanListener.
     */
    public RecognitionCore.StatusListener statusListener;
    public final SensorEventListener sensorListener;
    public static interface Listener {
        void onError(Exception exc);
    }

}
