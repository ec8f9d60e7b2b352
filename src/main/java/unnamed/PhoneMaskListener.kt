package unnamed

/**
 * The phone field's mask listener: the typed digits become the screen's phone, and the confirm
 * button is enabled only once all ten digits are in.
 */
class PhoneMaskListener(private val fragment: PhoneInputFragment) : (Boolean, String) -> Unit {

    override fun invoke(isMaskFilled: Boolean, extractedValue: String) {
        val viewModel = fragment.viewModel
        WatchStateObserver(viewModel)(viewModel.contentState.copy(phone = extractedValue, enabled = isMaskFilled))
    }
}
