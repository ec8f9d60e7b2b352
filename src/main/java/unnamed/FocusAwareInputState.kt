/*
 * Validator chain with a single check: it fails while the input view is disabled yet still
 * focused, and passes otherwise.
 */
package unnamed

import com.redmadrobot.app.view.basetextinput.BaseTextInputView

internal class FocusAwareInputState(
    editText: BaseTextInputView
) : ValidatorChain(
    ValidatorAdapter {
        val state =
            if (editText.isEnabled == false && editText.hasFocus()) {
                TextValidator({ false }, 2131887120)
            } else {
                TextValidator({ true }, 0)
            }
        state
    }
)
