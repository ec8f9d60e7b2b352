/*
 * Wraps a view callback as a function object; invoke passes each view straight to it.
 */
package unnamed

import android.view.View

class ClickListenerAdapter(
    text: String,
    private val listener: (View) -> Unit,
    number: Int,
    otherText: String,
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        listener.invoke(view)
    }
}
