/*
 * Handles a successful profile registration by saving the returned token pair and logging a
 * registered event when the profile has an id. It then goes to the fingerprint screen if
 * biometrics are enrolled, or to the geo request screen otherwise.
 */
package unnamed

import com.redmadrobot.domain.model.auth.ProfileRegisterResponse
import com.redmadrobot.domain.model.auth.TokensPair

class RegisterResponseHandler constructor(private val presenter: UserDataFillViewModel) : Function1<ProfileRegisterResponse, Unit> {
    override fun invoke(it: ProfileRegisterResponse) {
        presenter.refreshTokenUseCase.saveTokens(TokensPair(refreshToken = it.refreshToken, accessToken = it.accessToken))
        val id = it.profile.id
        if (id != null) {
            val analyticsEvent: AnalyticsEvent = ProfileRegisteredEvent(id)
            // Nothing is logged when no tracker is set.
            AnalyticsTracker.tracker?.logEvent(analyticsEvent.name, analyticsEvent.params)
        }
        when (presenter.authUseCase.hasBiometricsEnrolled()) {
            true -> presenter.router.navigateTo("FINGERPRINT", null)
            false -> presenter.router.navigateTo("GEO_REQUEST_SCREEN", null)
        }
    }
}
