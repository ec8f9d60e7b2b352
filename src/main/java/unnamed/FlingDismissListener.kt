/*
 * Gesture listener that dismisses the top error view on an upward swipe. A fling counts when
 * vertical velocity is below -2000; a scroll counts when distanceY exceeds 10, meaning the finger
 * moved up that far since the last callback. Either case calls swipeUpListener and consumes the
 * event.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import com.redmadrobot.app.view.TopErrorView
import kotlin.math.abs

class FlingDismissListener(
    private val errorView: TopErrorView
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when {
            abs(velocityY) > 2000 && velocityY <= 0 -> {
                errorView.swipeUpListener()
                return true
            }
        }
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        when {
            distanceY > 10 -> {
                errorView.swipeUpListener()
                return true
            }
        }
        return false
    }

    /**
     * GestureDetector only delivers the later scroll and fling callbacks for a gesture when onDown
     * returns true.
     */
    override fun onDown(e: MotionEvent?): Boolean = true
}
