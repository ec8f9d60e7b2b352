package unnamed

import android.graphics.Rect
import android.view.View

/**
 * When the keyboard opens on the phone screen, the confirm button is brought back into sight.
 */
class KeyboardVisibilityAction(private val fragment: PhoneInputFragment) : (Int) -> Unit {

    override fun invoke(keyboardHeight: Int) {
        val button = fragment.view?.findViewById<View>(R.id.fragment_phone_input_button_confirm) ?: return
        button.requestRectangleOnScreen(Rect(0, 0, button.width, button.height))
    }
}
