package unnamed

import android.view.View

/**
 * Binds an enum state to its views; animator defaults to visibility toggling.
 */
data class State<T : Enum<T>>(
    val name: T,
    val viewsGroup: List<View>,
    val strategy: ViewAnimator<T> = ViewVisibilityAnimator()
)
