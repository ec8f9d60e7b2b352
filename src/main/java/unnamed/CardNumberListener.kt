/*
 * Reacts to each change of a masked card-number field whose extracted value differs from the last
 * one. It checks the first digit against ALLOWED_DIGITS and the 16–19 length range, then builds a
 * card-number state with an error code and a completeness flag. The new state is stored in
 * currentState and pushed through setState.
 */
package unnamed

internal class CardNumberListener(private val presenter: CardAdditionFragment) :
    MaskedWatcher.MaskFilledListener {
    /**
     * Starts empty, so an initial empty value is ignored as a repeat.
     */
    private var lastCardNumber: String = ""

    override fun onMaskFilled(isFilled: Boolean, extractedValue: String) {
        val presenter: CardAdditionFragment = presenter
        if (extractedValue != lastCardNumber) {
            val viewModel: ScreenOpenViewModel = CardAdditionFragment.getViewModel(presenter)
            // Both bounds are inclusive: 16 and 19 characters pass, while 15 and 20 fail.
            val isValidLength: Boolean = 16 <= extractedValue.length && 19 >= extractedValue.length
            val newState: CardAdditionViewState
            // A non-empty value whose first character is not in ALLOWED_DIGITS gets this error and
            // a false flag, whatever its length.
            if (extractedValue.isNotEmpty() && !ScreenOpenViewModel.ALLOWED_DIGITS.any { it == extractedValue.firstOrNull() }) {
                newState = viewModel.currentState.copy(
                    CardAdditionViewState.CardNumberState(
                        extractedValue,
                        CardAdditionViewState.CardNumberState.CardNumberError.NOT_MIR_PAYMENT_SYSTEM_CARD
                    ), false
                )
            } else {
                // An empty value lands here with no error but a false flag, so the field is
                // cleared without being marked complete.
                newState = viewModel.currentState.copy(
                    CardAdditionViewState.CardNumberState(
                        extractedValue,
                        CardAdditionViewState.CardNumberState.CardNumberError.NONE
                    ), extractedValue.isNotEmpty() && isValidLength
                )
            }
            viewModel.currentState = newState
            viewModel.setState(newState)
            // This is updated only after the state is published, so the same value arriving again
            // is skipped.
            lastCardNumber = extractedValue
        }
    }
}
