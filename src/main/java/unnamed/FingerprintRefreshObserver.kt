package unnamed

class FingerprintRefreshObserver(private val fragment: PinCodeFragment) : l46<Long> {
	override fun accept(t: Long) {
		with(fragment.viewModel) {
			authComponent.disableAllLogoutTasks()
			val isGeolocationNeeded = authChangeStateUseCase.isGeolocationNeeded()
			// The fingerprint check wins over geolocation. The token is refreshed only when
			// neither applies.
			when {
				useFingerprint -> router.navigateTo("FINGERPRINT", null)
				isGeolocationNeeded -> router.navigateTo("GEO_REQUEST_SCREEN", null)
				else -> {
					// Idle is emitted before the request starts.
					mutableValue.emit(PinInputState.Idle)
					val deviceFingerprint = deviceInfoUseCase.getDeviceFingerprint()
					// Refresh only when there is no token yet
					val refresh: x26 = if (refreshTokenUseCase.getAccessToken() == null) {
						refreshTokenUseCase.complete(deviceFingerprint, false)
					} else {
						x56.a
					}
					val single = refresh
						.schedulersIoToMainSingle(schedulersProvider)
						.g(ApplyCashbackActivityAction(this))
						.k(schedulersProvider.io())
						.d(errorHandler.treatUnauthorizedErrorAsSuccess())
						.o(schedulersProvider.mainThread())
					addDisposable(
						single.smartSubscribeSingle(
							onSuccess = {
								router.startAuthorized()
							},
							onError = {
								handleAndParseInternetError(it)
							},
							context = context
						)
					)
				}
			}
		}
	}
}
