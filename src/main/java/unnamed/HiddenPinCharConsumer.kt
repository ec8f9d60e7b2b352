package unnamed

import com.redmadrobot.app.view.HiddenEditText

class HiddenPinCharConsumer(private val pinFragment: PinInputFragment): (Char) -> Unit {
    /**
     * Throws if the view has no PIN field.
     */
    override fun invoke(char: Char) {
        pinFragment.requireView().findViewById<HiddenEditText>(ResIds.fragment_pin_input_hidden_pin).addChar(char)
    }
}
