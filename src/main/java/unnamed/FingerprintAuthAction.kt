package unnamed

class FingerprintAuthAction(val owner: PinInputFragment) : () -> Unit {

    override fun invoke() {
        val viewModel: PinInputViewModel?
        viewModel = PinInputFragment.viewModelOf(owner)

        // Marked inactive before authentication starts.
        viewModel.active = false

        // Results that fail NotFailedPredicate are dropped, and errors go to
        // FingerprintErrorFunction. The subscription is disposed together with the view model.
        viewModel.authUseCase
            .fingerprintAuthenticator
            .authenticate()
            .map(CipherTransformer(viewModel))
            .filter(NotFailedPredicate(viewModel))
            .subscribe(
                FunctionConsumer(OnNextReference(viewModel.stateLiveData)),
                FunctionConsumer(FingerprintErrorFunction(viewModel)),
                Actions.EMPTY
            ).let(viewModel::disposeOnDestroy)
    }
}
