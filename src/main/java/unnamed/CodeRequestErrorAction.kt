package unnamed

import timber.log.Timber

/**
 * The code request failed: the content comes back with the error to show.
 */
class CodeRequestErrorAction(private val viewModel: PhoneInputViewModel) : (Throwable, String) -> Unit {
    override fun invoke(error: Throwable, message: String) {
        Timber.tag("PhoneInputViewModel").e(error)
        WatchStateObserver(viewModel)(viewModel.contentState.copy(error = error))
    }
}
