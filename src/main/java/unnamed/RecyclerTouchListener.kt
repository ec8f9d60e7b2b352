/*
 * Passes every intercepted touch event to an optional callback and always returns false, so the
 * RecyclerView keeps handling touches itself.
 */
package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerTouchListener(
        private val listener: ((MotionEvent) -> Unit)?
) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        listener?.invoke(event)
        return false
    }

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
