/*
 * Smoothly scrolls the phone input screen to its bottom, using the first child's height as the
 * target offset; requireView throws if the fragment has no view.
 */
package unnamed

import android.widget.ScrollView

class ScrollToBottomAction(private val owner: PhoneInputFragment) : (Int) -> Unit {

    override fun invoke(y: Int) {
        val scrollView =
            owner.requireView().findViewById<ScrollView>(R.id.fragment_phone_input_scroll_container)
        val scrollContainer =
            scrollView.getChildAt(0)
        scrollView.smoothScrollTo(0, scrollContainer.height)
    }
}
