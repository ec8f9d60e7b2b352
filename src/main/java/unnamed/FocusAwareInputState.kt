package unnamed

import com.redmadrobot.app.view.basetextinput.BaseTextInputView

internal class FocusAwareInputState(
    editText: BaseTextInputView
) : ValidatorChain(
    ValidatorAdapter {
        val state =
            if (editText.viewDelegate.isEditable == false && editText.hasFocus()) {
                ErrorResult(2131887120)
            } else {
                ValidResult()
            }
        state
    }
)
