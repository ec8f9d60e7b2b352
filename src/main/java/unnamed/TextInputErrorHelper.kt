/*
 * Shows or clears a message on a TextInputLayout, coloring it by state: errorColor for ERROR,
 * neutralColor for INFORMATION, and nothing shown while the state is EMPTY. textInputLayout must
 * be assigned before any method runs.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.textfield.TextInputLayout

class TextInputErrorHelper {
    lateinit var textInputLayout: TextInputLayout

    var neutralColor: Int = Color.LTGRAY
    var errorColor: Int = Color.RED
    var displayMode: ErrorDisplayMode = ErrorDisplayMode.PERMANENT
    var errorText: String? = null
    var keepErrorEnabled: Boolean = true

    var state = MessageType.INFORMATION
        set(value) {
            field = value
        }

    fun clearError() {
        textInputLayout.error = null
        // With state now EMPTY, later showError calls do nothing until state is set to ERROR or
        // INFORMATION, as restoreErrorText does.
        state = MessageType.EMPTY
        if (!keepErrorEnabled) textInputLayout.isErrorEnabled = false
    }

    fun showError(message: String?) {
        if (message.isNullOrEmpty()) {
            clearError()
            return
        }

        val colorForState = when (state) {
            MessageType.ERROR -> errorColor
            MessageType.INFORMATION -> neutralColor
            MessageType.EMPTY -> return
        }

        textInputLayout.setErrorTextColor(ColorStateList.valueOf(colorForState))

        if (textInputLayout.isErrorEnabled || keepErrorEnabled) {
            textInputLayout.isErrorEnabled = keepErrorEnabled
            // The text is set only when it differs from what is displayed; the color above is
            // applied either way.
            if (textInputLayout.error.toString() != message) {
                textInputLayout.error = message
            }
        }
    }

    /**
     * Re-shows the stored errorText in the neutral color; a null or empty errorText clears the
     * message instead.
     */
    fun restoreErrorText() {
        val lastErrorText: String? = errorText
        state = MessageType.INFORMATION
        showError(lastErrorText)
    }
}
