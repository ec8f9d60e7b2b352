/*
 * Forwards each change of the switch to the fragment's view model as a MirPassToggleUpdate
 * carrying the new checked value.
 */
package unnamed

import android.widget.CompoundButton

class MirPassSwitchListener(val fragment: NewMirPassFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.updateData(MirPassToggleUpdate(isChecked))
    }
}
