package unnamed

import android.view.View

/**
 * Focuses the field and opens the keyboard for it.
 */
class KeyboardShowRunnable(private val view: View) : Runnable {

    override fun run() {
        view.setKeyboardFocusViewImmediate()
    }
}
