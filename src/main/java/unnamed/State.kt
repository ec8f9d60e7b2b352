/*
 * Pairs an enum state with its views and the animator that displays them.
 */
package unnamed

import android.view.View

data class ViewGroupState<T : Enum<T>>(
    val name: T,
    val viewsGroup: List<View>,
    val strategy: ViewAnimator<T> = ViewVisibilityAnimator()
)
