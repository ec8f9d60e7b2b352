/*
 * Rx error consumer for an UnauthorizedServerException: it emits an error message, refreshes the
 * state and then signs out to phone input. Any other error is ignored.
 */
package unnamed

import com.redmadrobot.data.network.exception.UnauthorizedServerException
import io.reactivex.functions.Consumer

class UnauthorizedErrorHandler(val viewModel: PinInputViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (error is UnauthorizedServerException) {
            viewModel.mutableEvents.emit(ErrorMessage(viewModel.context.errorText(error)))
            viewModel.refreshState()
            viewModel.signOutToPhoneInput()
        }
    }
}
