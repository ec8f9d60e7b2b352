package unnamed

import io.reactivex.Completable
import io.reactivex.functions.Consumer

class FingerprintRefreshObserver(private val fragment: PinInputFragment) : Consumer<Long> {
	override fun accept(t: Long) {
		with(fragment.viewModel) {
			// The fingerprint check wins. The token is refreshed only when it does not apply.
			when {
				useFingerprint -> router.navigateTo("FINGERPRINT", null)
				else -> {
					// Idle is emitted before the request starts.
					stateLiveData.emit(PinInputState2.Idle)
					val deviceFingerprint = deviceInfoUseCase.fingerprint
					// Refresh only when there is no token yet
					val refresh: Completable = if (refreshTokenUseCase.getAccessToken() == null) {
						refreshTokenUseCase.refreshTokens(deviceFingerprint, false)
					} else {
						Completable.complete()
					}
					val single = NetworkUtils.schedulersIoToMainSingle(refresh, schedulersProvider)
						.doOnError(UnauthorizedErrorHandler(this))
					addDisposable(
						single.subscribe(
							{
								onAuthorized()
							},
							{
								mutableEvents.emit(ErrorMessage(context.errorText(it)))
								refreshState()
							}
						)
					)
				}
			}
		}
	}
}
