/*
 * Appends each typed character to the fragment's hidden PIN field, looked up with the fragment's
 * findCachedView.
 */
package unnamed

import com.redmadrobot.app.view.HiddenEditText

class PinCharInputAction(
	private val fragment: PinCreateFragment
) : Function1<Char, Unit> {
	override fun invoke(char: Char) {
		fragment.run {
			(findCachedView(
				ViewResourceIds.fragment_pin_create_hidden_pin
			) as HiddenEditText).appendChar(char)
		}
	}
}
