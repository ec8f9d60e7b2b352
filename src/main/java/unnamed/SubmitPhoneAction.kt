/*
 * Click action for the phone edit screen: it hides the keyboard, then either requests a change
 * code for an edited number or emits an error message.
 */
package unnamed

class SubmitPhoneAction(private val presenter: PhoneEditFragment) : Function0<Unit> {
    override fun invoke() {
        presenter.requireActivity().hideKeyboard()
        val viewModel = presenter.viewModel
        // An unchanged number sends no request; the else branch emits the bad-phone message
        // instead.
        if (viewModel.currentState.phone != viewModel.currentPhone) {
            // Loading state is emitted before the request starts; the success and error handlers
            // each receive the view model.
            viewModel.currentState = viewModel.currentState.copy(showLoading = true)
            viewModel.stateSubject.emit(viewModel.currentState)
            viewModel.addDisposable(
                viewModel.userUseCase.userRepository.sendPhoneChangeCode(viewModel.currentState.phone)
                    .schedulersIoToMainSingleAlt(viewModel.schedulersProvider)
                    .smartSubscribeSingle(
                        onSuccess = ChangePhoneCodeSentHandler(viewModel),
                        onError = PhoneEditErrorHandler(viewModel),
                        context = viewModel.context
                    )
            )
        } else {
            viewModel
                .messageEvents
                .emit(OptionalValue(viewModel.context.getString(R.string.profile_screen_change_phone_bad_phone)))
        }
    }
}
