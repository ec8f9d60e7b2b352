package unnamed

/**
 * The new phone field's mask listener: the typed digits become the state's phone, and the next
 * button is enabled only once all ten digits are in.
 */
class PhoneVerificationHandler(private val fragment: PhoneEditFragment) : (Boolean, String) -> Unit {

    override fun invoke(isMaskFilled: Boolean, extractedValue: String) {
        val viewModel = fragment.viewModel
        viewModel.currentState = viewModel.currentState.copy(phone = extractedValue, isButtonEnabled = isMaskFilled)
        viewModel.stateSubject.emit(viewModel.currentState)
    }
}
