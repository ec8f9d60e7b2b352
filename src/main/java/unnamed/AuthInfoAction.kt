/*
 * Wraps an AuthInfo in a no-argument callback that routes the view model by it.
 */
package unnamed

import com.redmadrobot.domain.model.auth.AuthInfo

class AuthInfoAction(
  private val presenter: PhoneConfirmationViewModel,
  private val authInfo: AuthInfo
) : () -> Unit {

  override fun invoke() {
    presenter.routeByAuthInfo(authInfo)
  }
}
