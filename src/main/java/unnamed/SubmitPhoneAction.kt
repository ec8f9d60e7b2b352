package unnamed

/**
 * Hides the keyboard, then submits the entered phone for change.
 */
class SubmitPhoneAction(private val presenter: PhoneEditFragment) : Function0<Unit> {
    override fun invoke() {
        hideKeyboard(presenter.requireActivity())
        val viewModel = presenter.getViewModel()
        // Requests only when the entered phone differs from the current one; otherwise only the
        // bad-phone message is sent, with no loading state.
        if (viewModel.currentState.phone != viewModel.currentPhone) {
            // Loading is set and emitted before the request starts. The subscription is disposed
            // with the view model.
            viewModel.currentState = viewModel.currentState.copy(showLoading = true)
            viewModel.stateSubject.onNext(viewModel.currentState)
            viewModel.disposeOnDestroy(
                smartSubscribeSingle(
                    success = ChangePhoneCodeSentHandler(viewModel),
                    error = PhoneEditErrorHandler(viewModel),
                    singleParam = schedulersIoToMainSingleAlt(
                        single = viewModel.userUseCase.userRepository.requestPhoneChange(viewModel.currentState.phone),
                        schedulersProvider = viewModel.schedulers
                    ),
                    context = viewModel.context
                )
            )
        } else {
            viewModel
                .messageEvents
                .onNext(OptionalValue2(viewModel.context.getString(R.string.profile_screen_change_phone_bad_phone)))
        }
    }
}
