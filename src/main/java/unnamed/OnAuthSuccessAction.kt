/*
 * Confirms authorization in the repository, then emits the Loading event to observers.
 */
package unnamed

/**
 * Invoked on successful auth request.
 */
internal class OnAuthSuccessAction(private val viewModel: AuthViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.authUseCase.authRepository.confirmAuthorization()
        viewModel.stateLiveData.emit(AuthEvents.Loading)
    }
}
