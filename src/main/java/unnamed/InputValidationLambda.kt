/*
 * Shows or hides the controller's error message depending on its display mode and whether the
 * field is currently empty.
 */
package unnamed

class InputValidationLambda(private val owner: MaskedEditTextController) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val layout = this.owner.errorHelper.textInputLayout
        val text = layout.editText?.text
        // Emptiness is judged from the layout's edit text, and a missing view or text counts as
        // empty.
        val s = text?.toString() ?: ""
        val error = this.owner.errorHelper.errorText
        // With no or empty error text the error is always hidden; PERMANENT shows it regardless,
        // ON_EMPTY only for empty input.
        if (error != null && error.isEmpty() != true) {
            if (this.owner.errorHelper.displayMode === ErrorDisplayMode.PERMANENT) {
                this.owner.errorHelper.showError()
            } else if (this.owner.errorHelper.displayMode === ErrorDisplayMode.ON_EMPTY && s.isEmpty()) {
                this.owner.errorHelper.showError()
            } else {
                this.owner.errorHelper.hideError()
            }
        } else {
            this.owner.errorHelper.hideError()
        }

    }
}
