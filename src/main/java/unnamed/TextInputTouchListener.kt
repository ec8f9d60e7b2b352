package unnamed

import android.view.MotionEvent
import com.redmadrobot.app.view.basetextinput.BaseTextInputView
import org.joda.time.DateTime

/**__________________________________________________________________________________________________________________*
 *_____Слушатель касаний для текстового поля ввода______________________________________________________________________*
 *_____Если касание обработано полем ввода, запускает действие и возвращает TRUE, иначе возвращает FALSE_______________*
 **-------------------------------------------------------------------------------------------------------------------*
 * @param[action] - диалог, к которому относится поле ввода                                                            *
 *--------------------------------------------------------------------------------------------------------------------*
 */
internal class TextInputTouchListener(
    private val editField: BaseTextInputView,
    private val action: BirthDateBottomDialogFragment,
    time: DateTime
) : (MotionEvent) -> Boolean {
    /**
     * Returns true only when editField consumed the event. False lets other handlers receive the
     * touch.
     */
    override fun invoke(motionEvent: MotionEvent): Boolean {
        // The field gets the event first; an unhandled touch returns immediately without running
        // anything else.
        if (editField.handleTouchEvent(motionEvent).not()) {
            return false
        } else {
            throttleDefaults { }
        }
        return true
    }
}
