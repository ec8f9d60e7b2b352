package unnamed

import com.redmadrobot.app.view.HiddenEditText

class HiddenPinCharConsumer(private val pinFragment: PinFragment): (Char) -> Unit {
    /**
     * Throws if the cached view is missing or is not a HiddenEditText.
     */
    override fun invoke(char: Char) {
        (pinFragment.findCachedViewById(ResIds.fragment_pin_input_hidden_pin) as HiddenEditText).addChar(char)
    }
}
