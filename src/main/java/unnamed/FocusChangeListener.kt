/*
 * Adapts a Kotlin lambda to View.OnFocusChangeListener, forwarding each focus change unchanged.
 */
package unnamed

import android.view.View

class FocusChangeListener(private val callback: (view: View, hasFocus: Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        callback(view, hasFocus)
    }
}
