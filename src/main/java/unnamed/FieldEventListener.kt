/*
 * Passes each focus and text event of one field to FieldValidationPresenter.onFieldEvent as a
 * numeric code. Gaining focus sends 1 and losing focus sends 2. Text events send 4 before a
 * change, 8 during it and 16 after it.
 */
package unnamed

import android.text.Editable
import android.view.View

class FieldEventListener(private val presenter: FieldValidationPresenter, private val field: Validatable) :
    FocusAndTextWatcher {

    override fun afterTextChanged(editable: Editable?) = FieldValidationPresenter.onFieldEvent(presenter, 16, field)

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) =
        FieldValidationPresenter.onFieldEvent(presenter, 4, field)

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val newStatus = when (hasFocus) {
            true -> 1
            false -> 2
        }
        FieldValidationPresenter.onFieldEvent(presenter, newStatus, field)
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) =
        FieldValidationPresenter.onFieldEvent(presenter, 8, field)
}
