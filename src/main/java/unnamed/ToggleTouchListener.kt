package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable

/**
 *  Представляет слушатель при соприкосновении переключения
 *  @param [target] - цель которая используется.
 */
class ToggleTouchListener(private val target: Checkable) : View.OnTouchListener {

    /**
     * Consumes every event so the view keeps the whole gesture; toggles only on ACTION_UP.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            target.toggle()
        }
        return true
    }
}
