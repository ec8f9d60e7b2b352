package unnamed

import android.view.View

/**
 * "Enter the number yourself": the scan ends without a card and the card addition screen takes the
 * typed number.
 */
class EnterCardNumberClickListener(private val fragment: ScanCardFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().finish()
    }
}

/** The torch switch: the button shows whether the torch is asked for. */
class FlashToggleClickListener(private val fragment: ScanCardFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
    }
}
