/*
 * One-shot layout listener: on the first global layout it unregisters itself so later layout
 * passes are ignored. It then creates a ConfettiAnimator on the group, if one was given.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class ViewLayoutListener(
    private val view: View,
    private val viewGroup: ViewGroup?,
    private val animated: Boolean,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        viewGroup?.let { ConfettiAnimator(it, animated) }
    }
}
