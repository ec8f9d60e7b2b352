package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * After the shake for a wrong current PIN, the screen asks for the current PIN again.
 */
class ShakeEndListener(private val fragment: PinCreateFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        fragment.viewModel.setCurrentState(PinInputState.IdleState)
        fragment.viewModel.stateStore.emit(PinInputState.IdleState)
    }
}
