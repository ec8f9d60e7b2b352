/*
 * Forwards each checked change of a compound button to the profile view model as a FieldsUpdate.
 */
package unnamed

import android.widget.CompoundButton

class ToggleListener(private val owner: ProfileFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        owner.viewModel.updateFields(FieldsUpdate(isChecked))
    }
}
