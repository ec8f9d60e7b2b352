/*
 * Logs the error, copies the current state with showLoading false, stores and emits that copy,
 * then emits errorText wrapped in OptionalValue as a message event.
 */
package unnamed

import timber.log.Timber

class PhoneEditErrorHandler(private val viewModel: PhoneViewModel) : Function2<Throwable, String, Unit> {

    override fun invoke(throwable: Throwable, errorText: String) {
        Timber.tag("PhoneEditViewModel").e(throwable)
        viewModel.currentState.copy(showLoading = false).let {
            viewModel.currentState = it
            viewModel.stateSubject.emit(it)
            viewModel.messageEvents.emit(OptionalValue(errorText))
        }
    }
}
