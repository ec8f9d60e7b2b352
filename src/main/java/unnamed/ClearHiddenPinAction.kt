/*
 * Clears the hidden PIN input field of the given create-PIN fragment when invoked.
 */
package unnamed

import com.redmadrobot.app.view.HiddenEditText

class ClearHiddenPinAction(private val fragment: PinCreateFragment) : () -> Unit {
	override fun invoke() {
		fragment.requireView()
			.findViewById<HiddenEditText>(R.id.fragment_pin_create_hidden_pin)
			.clear()
	}
}
