/*
 * Shows a top error banner that slides down from above the screen and slides back up on its own
 * after a delay. onValueChanged cancels any pending hide, posts the show step and schedules
 * hideRunnable, which calls onDismiss2. The isHidden flag is shared by the show step and
 * onDismiss2, so each animation starts only when the banner really changes state. The animators
 * are built lazily on first use and need both the view and the activity to exist. The disposables
 * container is created in onViewCreated and disposed in onDestroyView.
 */
package unnamed

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import com.redmadrobot.app.view.TopErrorView

abstract class BaseErrorBannerFragment : DialogFragment(), ScreenCallback {

    /**
     * Looked up on first access through requireView, so touching it before the view exists throws
     * IllegalStateException.
     */
    private val errorTopView: TopErrorView by lazy {
        requireView().findViewById<TopErrorView>(R.id.alert_dialog_search_offers_top_error)
    }
    /**
     * Starts one full display height above the resting spot. On a display 1920 pixels high it runs
     * from -1920 to 0 over 250 ms and slows down toward the end.
     */
    private val showAnimator: ObjectAnimator by lazy {
        val display = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(display)
        ObjectAnimator.ofFloat(
            getErrorView(),
            "translationY",
            -display.heightPixels.toFloat(),
            0f
        ).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
        }
    }
    /**
     * Mirrors showAnimator with 200 ms and an accelerating curve, so the banner speeds up as it
     * leaves.
     */
    private val hideAnimator: ObjectAnimator by lazy {
        val display = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(display)
        ObjectAnimator.ofFloat(
            getErrorView(),
            "translationY",
            0f,
            -display.heightPixels.toFloat()
        ).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
        }
    }
    private val handler: Handler = Handler()
    /**
     * True until a banner is shown. Repeated hide calls and a re-show of an identical visible
     * banner are skipped through it.
     */
    private var isHidden: Boolean = true
    private val hideRunnable = Runnable {
        onDismiss2()
    }

    fun getErrorView(): TopErrorView = errorTopView

    override fun getTheme(): Int {
        return 2131951899
    }

    /**
     * Each call removes the pending hide first, so a new message restarts the full 2750 ms
     * countdown. The hide is queued after the posted show step, so it can never run before it.
     */
    override fun onValueChanged(message: String, color: Int) {
        getErrorView().makeVisible()
        handler.removeCallbacks(hideRunnable)
        // The same message and colour already visible skip the animation, but the hide timer above
        // is still reset.
        handler.post {
            // The same banner is already on screen
            if (!isHidden &&
                getErrorView().errorMessage == message &&
                getErrorView().errorBackgroundColor == color
            ) {
                return@post
            }
            getErrorView().apply {
                errorBackgroundColor = color
                errorMessage = message
                bringToFront()
            }
            isHidden = false
            showAnimator.start()
        }
        handler.postDelayed(hideRunnable, 2750)
    }

    override fun onDismiss2() {
        if (!isHidden) {
            isHidden = true
            hideAnimator.start()
        }
    }

    fun showNetworkError(message: String? = null) {
        val errorMessage = message ?: requireContext().getString(2131886462)
        onValueChanged(errorMessage, 2131099841)
    }

    override fun onDestroy() {
        // Hand the destroyed fragment over to the leak watcher
        LeakWatcher.objectWatcher.watch(this, "FullscreenDialogFragment")
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops any queued show or hide before the view goes away.
        handler.removeCallbacksAndMessages(null)
        disposables?.dispose()
        onDismiss2()
        super.onDestroyView()
        // Subclass hook, run after the base teardown has finished.
        onErrorHidden()
    }

    var disposables: CompositeDisposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any previous container is disposed before it is replaced, so subscriptions from an
        // earlier view do not leak into the new one.
        disposables?.dispose()
        disposables = CompositeDisposable()
    }

    open fun onErrorHidden() {}
}
