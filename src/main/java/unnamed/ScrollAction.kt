package unnamed

import android.view.View
import android.widget.ScrollView

/**
 * Scrolls the code screen to its bottom, so the code cells and the resend button stay above the
 * keyboard; skipped once the fragment has lost its view.
 */
class ScrollAction(private val scrollView: ScrollView, private val fragment: OtpFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.view == null) return
        scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
