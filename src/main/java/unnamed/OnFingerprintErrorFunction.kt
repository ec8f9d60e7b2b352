/*
 * Forwards each fingerprint error throwable to the PIN input view model's onFingerprintError.
 */
package unnamed

class OnFingerprintErrorFunction(private val viewModel: PinInputViewModel) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        viewModel.onFingerprintError(p1)
    }
}
