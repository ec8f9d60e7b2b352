/*
 * Visibility animator that also starts the progress Lottie animation when a state is entered and
 * cancels it when the state is exited.
 */
package unnamed

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LottieProgressBinder<T: Enum<T>>(private val progressView: View) : ViewVisibilityAnimator<T>() {
    override fun onStateEnter(state: ViewGroupState<T>, nextState: ViewGroupState<T>?) {
        super.onStateEnter(state, nextState)
        // Playback starts only after the parent's entry handling has run.
        progressView.findViewById<LottieAnimationView>(ViewResourceIds.progress_lottie).playAnimation()
    }

    override fun onStateExit(state: ViewGroupState<T>, nextState: ViewGroupState<T>?) {
        // The animation is cancelled before the parent's exit handling, the reverse of the entry
        // order, and the view is looked up by id on each call.
        progressView.findViewById<LottieAnimationView>(ViewResourceIds.progress_lottie).cancelAnimation()
        super.onStateExit(state, nextState)
    }
}
