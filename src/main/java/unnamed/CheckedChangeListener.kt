/*
 * Passes the switch's new checked state to the profile fragment's view model as a Changes update.
 */
package unnamed

import android.widget.CompoundButton

internal class CheckedChangeListener(
    val fragment: ProfileFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.updateFields(Changes(isChecked))
    }
}
