/*
 * Validates the editor's extracted text, but only when validateOnChange is set or force is true.
 */
package unnamed

class ExtractedTextFieldValidator : FormValidator() {

    lateinit var inputEditorDelegate: TextInputHost

    override fun performValidation(validator: ValidatorValue, force: Boolean) {
        if (validateOnChange || force) {
            validator.validate(inputEditorDelegate.extractedText)
        }
    }
}
