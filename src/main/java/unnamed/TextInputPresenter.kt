/*
 * Defines a validator chain whose single adapter picks DefaultRangeFilters when the view's
 * delegate reports it is valid, and a DateValidator otherwise.
 */
package unnamed

import com.redmadrobot.app.view.basetextinput.BaseTextInputView

internal class TextInputPresenter(editText: BaseTextInputView) : ValidatorChain(ValidatorAdapter {
    /**
     * Because isValid is compared to true, a null value picks DateValidator.
     */
    if (editText.inputEditorDelegate.isValid == true) DefaultRangeFilters() else DateValidator(2131887120)
})
