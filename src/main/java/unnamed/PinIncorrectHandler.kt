/*
 * Handles a failed PIN check for PinInputViewModel and picks the reaction by exception type.
 */
package unnamed

import com.redmadrobot.domain.exception.MissingRegistrationDataException
import java.security.GeneralSecurityException
import timber.log.Timber

internal class PinIncorrectHandler internal constructor(private val viewModel: PinInputViewModel) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // A wrong PIN uses up one attempt, stores the new count and shows it; with 1 left the
        // count becomes 0, which also emits the logout message and signs out.
        if (it is GeneralSecurityException) {
            viewModel.attempts = viewModel.attempts - 1
            viewModel.authUseCase.authRepository.setPinAttemptsLeft(viewModel.attempts)
            viewModel.stateLiveData.emit(PinInputState2.PinInputError(viewModel.attempts))

            if (viewModel.attempts <= 0) {
                val logoutReasonText = viewModel.context.getString(2131887090)
                viewModel.mutableEvents.emit(ErrorMessage(logoutReasonText))
                viewModel.signOutToPhoneInput()
            }
        } else if (it is MissingRegistrationDataException) {
            viewModel.signOutToPhoneInput()
        } else {
            // Other errors are logged and shown as an unknown error, and the attempt count stays
            // as it was.
            Timber.tag("PinInputViewModel").e(it)
            val logoutReasonText = viewModel.context.getString(R.string.error_app_unknown)
            viewModel.mutableEvents.emit(ErrorMessage(logoutReasonText))
        }
    }
}
