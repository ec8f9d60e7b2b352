/*
 * Routes to the fingerprint screen when biometrics are enrolled, and otherwise straight to the geo
 * request screen.
 */
package unnamed

class FingerprintRouteAction(private val presenter: UserDataFillViewModel) : () -> Unit {

  override fun invoke() {
    if (presenter.authUseCase.hasBiometricsEnrolled()) {
      presenter.router.navigateTo("FINGERPRINT", null)
    } else {
      presenter.router.navigateTo("GEO_REQUEST_SCREEN", null)
    }
  }

}
