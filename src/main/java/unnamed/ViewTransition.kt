/*
 * Base for enum-keyed view state transitions. On exit, each view in the group stops animating and
 * the subclass resets it. On enter, makeVisible is called on each view. When createAnimation
 * returns one, every non-excluded view starts that same Animation instance.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

abstract class ViewTransition<T : Enum<T>> : ViewAnimator<T> {

    override fun onStateExit(state: ViewGroupState<T>, other: ViewGroupState<T>?) {
        for (view in state.viewsGroup) {
            view.clearAnimation()
        }
        for (view in state.viewsGroup) {
            resetView(view)
        }
    }

    override fun onStateEnter(state: ViewGroupState<T>, other: ViewGroupState<T>?) {
        for (view in state.viewsGroup) {
            view.makeVisible()
        }
        // A null animation leaves the views shown but not animated.
        val animation = createAnimation()
        animation?.let {
            val viewsToAnimate = arrayListOf<View>()
            viewsToAnimate.addAll(state.viewsGroup)
            // Excluded views stay visible; they are only skipped for animation.
            viewsToAnimate.removeAll(excludedViews)
            for (view in viewsToAnimate) {
                view.startAnimation(animation)
            }
        }
    }

    abstract fun createAnimation(): Animation?
    abstract fun resetView(view: View)

    open val excludedViews: List<View>
        get() = emptyList()
}
