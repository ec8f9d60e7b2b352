/*
 * Passes each touch event to the birthday input view and returns that view's result unchanged.
 * When the view reports the event as handled, it also runs a DelayedLaunchAction built from this
 * listener.
 */
package unnamed

import android.view.MotionEvent
import com.redmadrobot.app.view.basetextinput.BaseTextInputView

class BirthdayTouchListener(val fragment: UserDataFillView) : Function1<MotionEvent, Boolean> {
    override fun invoke(event: MotionEvent): Boolean {
        return (this.fragment.findViewByResId<BaseTextInputView>(R.id.fragment_user_data_fill_input_birthday)).handleTouchEvent(event).also {
            if (it) {
                DelayedLaunchAction(this).invoke()
            }
        }
    }
}
