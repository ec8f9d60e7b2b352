/*
 * Adapts a (Throwable) -> Unit callback by forwarding each error to onFingerprintError.
 */
package unnamed

class FingerprintErrorFunction constructor(private val viewModel: PinInputViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.onFingerprintError(p1)
    }
}
