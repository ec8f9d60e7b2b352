/*
 * Switches between states by visibility alone: leaving a state hides its views with GONE, and
 * entering one makes them VISIBLE.
 */
package unnamed

import android.view.View

public open class ViewVisibilityAnimator<T : Enum<T>> : ViewAnimator<T> {

    /**
     * Both callbacks act only on the views of from; the to argument is not used.
     */
    override fun onStateExit(from: ViewGroupState<T>, to: ViewGroupState<T>?) {
        from.viewsGroup.forEach {
            it.visibility = View.GONE
        }
    }

    override fun onStateEnter(from: ViewGroupState<T>, to: ViewGroupState<T>?) {
        from.viewsGroup.forEach {
            it.visibility = View.VISIBLE
        }
    }
}
