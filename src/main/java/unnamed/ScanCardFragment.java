/*
 * Runs a card-scanning camera screen. onCreate reads a ScanCardRequest from the arguments,
 * onCreateView inflates the layout and wires its buttons, and onActivityCreated turns the
 * request's options into a mode bit set and builds a RecognitionCameraController around the
 * preview. onResume starts a fresh camera thread, waits until it is ready and then registers
 * listeners and sensors; onPause undoes these steps and joins the thread. Controller errors hide
 * the preview and go to the host activity, which must implement ScanListener.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cards.pay.paycardsrecognizer.sdk.Card;
import cards.pay.paycardsrecognizer.sdk.camera.widget.CameraPreviewLayout;
import cards.pay.paycardsrecognizer.sdk.ndk.RecognitionResult;
import cards.pay.paycardsrecognizer.sdk.ui.ScanCardRequest;
import cards.pay.paycardsrecognizer.sdk.ui.views.ProgressBarIndeterminate;

public class ScanCardFragment extends Fragment {
    /**
     * Set in onActivityCreated; onPause and onResume do nothing while it is null.
     */
    public RecognitionCameraController cameraRecognizer;
    public SoundPool soundPool;
    /**
     * -1 marks that no sound stream is held; onDestroy resets it to this value.
     */
    public int soundStreamId = -1;

    public interface ScanListener {
        void onCameraError(int i);

        void onCardScanned(Card card, byte[] cardImage);

        void onScanFailed(Exception exc);
    }

    public ViewGroup contentContainer;
    public CameraPreviewLayout cameraPreviewLayout;
    public View flashToggle;
    public ProgressBarIndeterminate progressBar;
    public ScanListener listener;
    public ScanCardRequest request;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast happens at attach time, so a host that does not implement ScanListener is
            // rejected at once with a RuntimeException naming the interface.
            listener = (ScanListener) this.getActivity();
        } catch (ClassCastException unused) {
            throw new RuntimeException("Parent must implement " + ScanListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ScanCardRequest scanCardRequest = null;
        super.onCreate(bundle);
        // With no arguments, or no request under this key, the request falls back to
        // ScanCardRequest.DEFAULT, so request is never null after onCreate.
        if (getArguments() != null) {
            scanCardRequest = (ScanCardRequest) getArguments().getParcelable("cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity.SCAN_CARD_REQUEST");
        }
        this.request = scanCardRequest == null ? ScanCardRequest.DEFAULT : scanCardRequest;
    }

    @Override
    public Animation onCreateAnimation(int i, boolean z, int i2) {
        // Every transition gets an empty animation of zero duration, whatever the arguments.
        Animation animation = new Animation() {
        };
        animation.setDuration(0);
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.wocr_fragment_scan_card, viewGroup, false);
        progressBar = (ProgressBarIndeterminate) inflate.findViewById(R.id.wocr_progress_bar);
        cameraPreviewLayout = (CameraPreviewLayout) inflate.findViewById(R.id.wocr_card_recognition_view);
        contentContainer = (ViewGroup) inflate.findViewById(R.id.wocr_main_content);
        flashToggle = inflate.findViewById(R.id.wocr_iv_flash_id);
        inflate.findViewById(R.id.wocr_tv_enter_card_number_id).setOnClickListener(new EnterCardNumberClickListener(this));
        // The flash toggle may be missing from the layout, so its click listener is attached only
        // when the view is found.
        if (flashToggle != null) {
            flashToggle.setOnClickListener(new FlashToggleClickListener(this));
        }
        TextView textView = (TextView) inflate.findViewById(R.id.wocr_powered_by_paycards_link);
        SpannableString spannableString = new SpannableString(getResources().getText(R.string.wocr_powered_by_pay_cards));
        // One URLSpan covers the whole attribution text, and LinkMovementMethod is needed for taps
        // on it to be handled.
        spannableString.setSpan(new URLSpan("https://pay.cards"), 0, spannableString.length(), 17);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        contentContainer.setVisibility(View.VISIBLE);
        cameraPreviewLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is nulled after release, so a repeated onDestroy does not release it again.
        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
        }
        this.soundStreamId = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.cameraRecognizer != null) {
            RecognitionCameraController recognitionCameraController = this.cameraRecognizer;
            // Recognition goes idle first, so no frames are handled while the listeners are being
            // removed.
            recognitionCameraController.setIdle(true);
            SensorManager sensorManager = (SensorManager) recognitionCameraController.context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(recognitionCameraController.sensorListener);
            recognitionCameraController.previewLayout.setOnWindowFocusChangedListener(null);
            recognitionCameraController.recognitionCore.setStatusListener(null);
            CameraThread cameraThread = recognitionCameraController.listener;
            if (cameraThread != null) {
                Handler handler = cameraThread.handler;
                // Message 3 is posted to the camera thread and join then waits for that thread to
                // end. An interrupted join is reported through the controller callback and not
                // rethrown.
                handler.sendMessage(handler.obtainMessage(3));
                try {
                    recognitionCameraController.listener.join();
                } catch (InterruptedException e) {
                    if (recognitionCameraController.callback != null) {
                        recognitionCameraController.callback.onError(e);
                    }
                }
                // Clearing the reference lets the next onResume create a new CameraThread, because
                // a finished thread cannot be started again.
                recognitionCameraController.listener = null;
            }
            if (recognitionCameraController.cameraStateListener == null) {
                throw null;
            }
            DisplayWatcher.impl.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.cameraRecognizer != null) {
            RecognitionCameraController recognitionCameraController = this.cameraRecognizer;
            if (recognitionCameraController == null) {
                throw null;
            }
            (recognitionCameraController.listener = new CameraThread(recognitionCameraController.context, recognitionCameraController.recognitionCallback)).setName("Camera thread");
            recognitionCameraController.listener.start();
            CameraThread cameraThread = recognitionCameraController.listener;
            synchronized (cameraThread.lock) {
                // wait until the camera thread has set up its handler
                while (!cameraThread.ready) {
                    try {
                        cameraThread.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            Handler handler = recognitionCameraController.listener.handler;
            SurfaceHolder surfaceHolder = RecognitionCameraController.sSurfaceHolder;
            // The static surface holder is posted only when one already exists.
            if (surfaceHolder != null) {
                handler.sendMessage(handler.obtainMessage(0, 0, 0, surfaceHolder));
            }
            DisplayConfiguration displayConfig = recognitionCameraController.displayConfig;
            Camera.CameraInfo info = CameraUtils.getCameraInfo();
            // With no camera info available, the orientation falls back to 0 before the display
            // configuration is applied.
            displayConfig.cameraOrientation = info == null ? 0 : info.orientation;
            displayConfig.apply();
            recognitionCameraController.recognitionCore.setRecognitionMode(recognitionCameraController.frameRate);
            recognitionCameraController.recognitionCore.setStatusListener(recognitionCameraController.statusListener);
            recognitionCameraController.recognitionCore.resetResult();
            Handler cameraHandler = recognitionCameraController.listener.handler;
            // The mode, the status listener and a cleared result are set before the thread is sent
            // the display rotation with message 5 and then message 18.
            cameraHandler.sendMessage(cameraHandler.obtainMessage(5, CameraUtils.getDisplayRotation(recognitionCameraController.getDisplay()), 0));
            cameraHandler.sendMessage(cameraHandler.obtainMessage(18));
            recognitionCameraController.previewLayout.setOnWindowFocusChangedListener(new WindowFocusListener(recognitionCameraController));
            SensorManager sensorManager = (SensorManager) recognitionCameraController.context.getSystemService(Context.SENSOR_SERVICE);
            Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Accelerometer updates are registered only when the device has that sensor; onPause
            // unregisters the same listener.
            if (defaultSensor != null) {
                sensorManager.registerListener(recognitionCameraController.sensorListener, defaultSensor, SensorManager.SENSOR_DELAY_GAME);
            }
            DisplayWatcher displayWatcher = recognitionCameraController.cameraStateListener;
            Context context = recognitionCameraController.context;
            Display display = recognitionCameraController.getDisplay();
            DisplayConfigListener configListener = new DisplayConfigListener(recognitionCameraController);
            if (displayWatcher == null) {
                throw null;
            }
            DisplayWatcher.impl.start(context, display, configListener);
            recognitionCameraController.previewLayout.getDetectionStateOverlay().setRecognitionResult(RecognitionResult.EMPTY);
            // Leaving idle is the last step, after the overlay is reset, so recognition restarts
            // only with every listener in place.
            recognitionCameraController.setIdle(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Builds the mode bits from the request. It starts at 1, expiry-date scanning sets it to 5
        // (1 or 4), card holder adds 2, and card image adds 8. For example, holder and image
        // without expiry give 1|2|8 = 11, and all three give 15.
        int mode = 1;
        super.onActivityCreated(bundle);
        // On tablets the preview background colour is set; otherwise the activity's requested
        // orientation is fixed.
        if (getResources().getBoolean(R.bool.wocr_is_tablet)) {
            cameraPreviewLayout.setBackgroundColor(-16777216);
        } else {
            getActivity().setRequestedOrientation(1);
        }
        if (request.isScanExpirationDateEnabled()) {
            mode = 5;
        }
        if (request.isScanCardHolderEnabled()) {
            mode |= 2;
        }
        if (request.isGrabCardImageEnabled()) {
            mode |= 8;
        }
        // The controller is built here, after onCreateView has found the views, so onResume and
        // onPause can use it.
        cameraRecognizer = new RecognitionCameraController(mode, this.getActivity(), cameraPreviewLayout, new RecognitionCameraController.Listener() {
            public byte[] cardImage = null;

            // Hides the progress bar, content and preview, then tells the host if a listener is
            // attached.
            public void onError(Exception exc) {
                progressBar.setVisibility(View.GONE);
                contentContainer.setVisibility(View.INVISIBLE);
                cameraPreviewLayout.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onScanFailed(exc);
                }
            }
        });
    }
}
