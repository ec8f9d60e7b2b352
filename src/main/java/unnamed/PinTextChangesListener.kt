package unnamed

/**
 * Gets the PIN once all digits are typed and hands it to the view model to check.
 */
internal class PinTextChangesListener(private val fragment: PinInputFragment) : (String) -> Unit {
    override fun invoke(pin: String) {
        fragment.viewModel.onPinEntered(pin)
    }
}
