/*
 * Window-insets listener that passes the insets to each child of a ViewGroup. It reports the
 * system-window insets as consumed if any child consumed them.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

internal object ConsumeInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // A view that is not a ViewGroup, or has no children, counts as not consumed, so its
        // insets are returned unchanged.
        val isConsumed = (view as? ViewGroup)?.let { view ->
            (0 until view.childCount).fold(false) { consumed, index ->
                // Every child receives the insets, even after one has consumed them
                view.getChildAt(index).dispatchApplyWindowInsets(insets).isConsumed || consumed
            }
        } ?: false

        return when {
            isConsumed -> insets.consumeSystemWindowInsets()
            else -> insets
        }
    }
}
