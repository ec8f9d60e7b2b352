package unnamed

import android.os.Bundle
import io.reactivex.Completable

/**
 * What a completed PIN entry does depends on the view model's current state.
 */
class PinCreateInputHandler(private val fragment: PinCreateFragment) : (String) -> Unit {
    override fun invoke(pin: String) {
        val viewModel = fragment.viewModel
        when (val currentState = viewModel.currentState) {
            is PinCreateViewState.FirstInput -> {
                // previousState is set before currentState changes, so it holds this FirstInput
                // state.
                viewModel.previousState = currentState
                val secondInput = PinCreateViewState.SecondInput(pin)
                viewModel.currentState = secondInput
                viewModel.viewState.onNext(secondInput)

                // Reports the screen of the second input to analytics
                val screenName: String? = viewModel.resources.getString(2131886277)
                val bundle = Bundle()
                // A null string leaves the bundle empty. A null tracker means no event is logged.
                if (screenName != null) {
                    bundle.putString("screen_name", screenName)
                }
                Analytics.tracker?.logEvent("screen_view", bundle)
            }
            is PinCreateViewState.CurrentPinInput -> {
                val disposable = viewModel.authUseCase.decryptRefreshToken(pin)
                        .applySchedulers(viewModel.schedulers)
                        .subscribe({ viewModel.onRefreshTokenDecrypted() }, { viewModel.onDecryptionError(it) })
                viewModel.addDisposable(disposable)
            }
            else -> {
                // Any state other than FirstInput or CurrentPinInput must be SecondInput, or this
                // cast throws. Only a second entry equal to the first one gets saved.
                if ((currentState as PinCreateViewState.SecondInput).pin == pin) {
                    // Saving is published before any save work starts.
                    val saving = PinCreateViewState.Saving
                    viewModel.currentState = saving
                    viewModel.viewState.onNext(saving)
                    // The refresh token is encrypted only if it is not encrypted already.
                    if (!viewModel.authUseCase.tokenStorage.isRefreshTokenEncrypted()) {
                        // mergeArray runs both together and completes once both complete. An error
                        // from either one goes to onSavingError.
                        val disposable = Completable.mergeArray(
                                viewModel.authUseCase.savePin(pin),
                                viewModel.authUseCase.encryptRefreshToken()
                        )
                                .applySchedulers(viewModel.schedulers)
                                .subscribe(viewModel::onSavingSuccess, viewModel::onSavingError)
                        viewModel.addDisposable(disposable)
                        viewModel.authUseCase.pinStorage.resetAttempts()
                    } else {
                        val disposable = viewModel.authUseCase
                                .savePin(pin)
                                .applySchedulers(viewModel.schedulers)
                                .subscribe(viewModel::onSavingSuccess, viewModel::onSavingError)
                        viewModel.addDisposable(disposable)
                        viewModel.authUseCase.pinStorage.resetAttempts()
                    }
                } else {
                    val mismatch = PinCreateViewState.Mismatch()
                    viewModel.currentState = mismatch
                    viewModel.viewState.onNext(mismatch)
                }
            }
        }
    }
}
