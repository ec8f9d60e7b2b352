/*
 * Handles an auth result: if the user already exists, it fetches the push token and passes it to
 * PushTokenSender, then runs GoToMainScreenAction on completion or LogErrorAction on error;
 * otherwise it hands the info to the view model's routeByAuthInfo.
 */
package unnamed

import com.redmadrobot.domain.model.auth.AuthInfo

class AuthInfoHandler(private val authPresenter: PhoneConfirmationViewModel) :
        (AuthInfo) -> Unit {
    override fun invoke(authInfo: AuthInfo) {
        if (authInfo.userExists) {
             val authUseCase = authPresenter.authUseCase
             val disposable = authUseCase.authRepository
                     .getPushToken()
                     .flatMap(PushTokenSender(authUseCase))
                     .ignoreElement()
                     .schedulersIoToMain(authPresenter.schedulersProvider)
                     .smartSubscribe(
                         GoToMainScreenAction(authPresenter, authInfo),
                         onError = LogErrorAction(authPresenter),
                         context = authPresenter.context
                     )

            // The subscription is given to the view model so that it can be disposed together with
            // it.
            authPresenter.disposeOnDestroy(disposable)
        } else {
            authPresenter.routeByAuthInfo(authInfo)
        }
    }


}
