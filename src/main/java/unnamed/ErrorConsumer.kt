/*
 * Logs a failure, sets CipherState.Disabled and posts the unknown-error message.
 */
package unnamed

import timber.log.Timber

class ErrorConsumer<T>(
    private val viewModel: AuthViewModel
) : l46<T> {

    override fun accept(t: T) {
        // Throws ClassCastException if the value is not a Throwable.
        t as Throwable
        Timber.tag("FingerprintViewModel").e(t)
        viewModel.stateLiveData.onNext(CipherState.Disabled)
        viewModel.messageEvents.onNext(OptionalValue(viewModel.context.getString(R.string.error_unknown)))
    }
}
