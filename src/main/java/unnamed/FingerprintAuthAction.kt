/*
 * When invoked, marks the owner's PinInputViewModel inactive and then asks its biometrics for a
 * cipher. The result passes through CipherTransformer, and only values that pass
 * NotFailedPredicate are emitted to stateLiveData. Errors go to FingerprintErrorFunction, and the
 * subscription is handed to the view model's addDisposable.
 */
package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class FingerprintAuthAction(val owner: PinInputFragment) : () -> Unit {

    override fun invoke() {
        val viewModel: PinInputViewModel?
        viewModel = owner.viewModel

        viewModel.active = false

        viewModel.authUseCase
            .biometrics
            .createCipher()
            .map(CipherTransformer(viewModel))
            .filter(NotFailedPredicate(viewModel))
            .subscribe(
                Consumer { viewModel.stateLiveData.emit(it) },
                Consumer(FingerprintErrorFunction(viewModel)),
                Functions.EMPTY_ACTION
            ).let(viewModel::addDisposable)
    }
}
