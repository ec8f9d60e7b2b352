package unnamed

import android.graphics.Rect
import androidx.fragment.app.Fragment

/**
 * Distance from the top of the visible window frame to the top of the content view.
 */
fun Fragment.getStatusBarHeight(): Int {
    val r = Rect()
    val window = requireActivity().window
    window.decorView.getWindowVisibleDisplayFrame(r)
    val contentViewRoot = window.findViewById<android.view.View>(android.R.id.content)
    return r.top - contentViewRoot.top
}

fun Fragment.getScreenHeightInPx(): Int = resources.displayMetrics.heightPixels
