/*
 * Handles each PIN submitted on the create screen by advancing the view model's PIN state machine
 * according to its current state. A reset state asks for a second entry, and an idle state logs in
 * with the PIN. A second-input state compares the new PIN with the first one, then either saves it
 * or starts over. Each state change is written to currentState and then emitted through
 * stateStore. Every Rx subscription is handed to the view model's addDisposable.
 */
package unnamed

import android.os.Bundle
import io.reactivex.Completable

class PinCreateInputHandler(private val fragment: PinCreateFragment) : (String) -> Unit {
    override fun invoke(pin: String) {
        val viewModel = fragment.viewModel
        when (val currentState = viewModel.currentState) {
            is PinInputState.ResetState -> {
                // Keeps the reset state that is being left so the view model can still refer to it
                // after the switch.
                viewModel.lastState = currentState
                val secondInput = PinInputState.SecondInput(pin)
                viewModel.currentState = secondInput
                viewModel.stateStore.emit(secondInput)

                // Reports the screen of the second input to analytics
                val screenName: String? = viewModel.context.resources.getString(2131886277)
                val bundle = Bundle()
                if (screenName != null) {
                    bundle.putString("screen_name", screenName)
                }
                // When the tracker is null, no screen_view event is logged.
                AnalyticsTracker.tracker?.logEvent("screen_view", bundle)
            }
            is PinInputState.IdleState -> {
                // Login runs on the IO scheduler and its result is handled on main. Success calls
                // onRefreshTokenDecrypted, and any error goes to onDecryptionError.
                val disposable = viewModel.authUseCase.loginWithPin(pin)
                        .subscribeOn(viewModel.schedulersProvider.io()).observeOn(viewModel.schedulersProvider.main())
                        .subscribe({ viewModel.onRefreshTokenDecrypted() }, { viewModel.onDecryptionError(it) })
                viewModel.addDisposable(disposable)
            }
            else -> {
                // This branch requires the state to be SecondInput, because the cast throws for
                // any other type. For example, a first PIN of "1234" followed by "1234" matches
                // here.
                if ((currentState as PinInputState.SecondInput).firstEnteredPin == pin) {
                    // CompletedState is emitted before saving starts, so the screen reflects
                    // completion while the save is still in flight.
                    val saving = PinInputState.CompletedState
                    viewModel.currentState = saving
                    viewModel.stateStore.emit(saving)
                    // With no persisted token, the refresh token is encrypted alongside saving the
                    // PIN. Otherwise only the PIN is saved. In both paths, PIN attempts are reset
                    // only after completion, and then routeAfterAuth runs.
                    if (viewModel.authUseCase.authRepository.getPersistedToken() == null) {
                        // mergeArray runs both together and completes once both complete. An error
                        // from either one goes to logError.
                        val disposable = Completable.mergeArray(
                                viewModel.authUseCase.savePin(pin),
                                viewModel.authUseCase.encryptRefreshToken()
                        )
                                .subscribeOn(viewModel.schedulersProvider.io()).observeOn(viewModel.schedulersProvider.main())
                                .doOnComplete { viewModel.authUseCase.authRepository.resetPinAttempts() }
                                .subscribe(viewModel::routeAfterAuth, viewModel::logError)
                        viewModel.addDisposable(disposable)
                    } else {
                        val disposable = viewModel.authUseCase
                                .savePin(pin)
                                .subscribeOn(viewModel.schedulersProvider.io()).observeOn(viewModel.schedulersProvider.main())
                                .doOnComplete { viewModel.authUseCase.authRepository.resetPinAttempts() }
                                .subscribe(viewModel::routeAfterAuth, viewModel::logError)
                        viewModel.addDisposable(disposable)
                    }
                } else {
                    // On a mismatch such as "1234" then "1235", a fresh ResetState makes the next
                    // submission count as a new first entry.
                    val mismatch = PinInputState.ResetState()
                    viewModel.currentState = mismatch
                    viewModel.stateStore.emit(mismatch)
                }
            }
        }
    }
}
