/*
 * Moves keyboard focus to a view as it gains focus, but only while the screen shows content;
 * losing focus does nothing.
 */
package unnamed

import android.view.View

internal class ContentFocusListener(private val screen: ContentScreen) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (screen.screenState.currentState == LoadingState.CONTENT) {
                view!!.setKeyboardFocusViewImmediate()
            }
        }
    }
}
