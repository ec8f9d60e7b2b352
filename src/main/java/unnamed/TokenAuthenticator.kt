package unnamed

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * Answers a 401 of the auth zone: refreshes the tokens once and repeats the request with the new
 * access token. When the refresh fails, the session is reset and the user is sent back to sign in.
 */
class TokenAuthenticator(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val authTokenManager: AuthTokenManager,
    private val resettable: Resettable,
    private val networkErrorCallback: StringCallback,
    private val authChangeNotifier: AuthChangeNotifier,
    private val chatInteractor: ChatInteractor
) : Authenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // A request already repeated with a fresh token is not repeated again.
        if (response.priorResponse != null) return null
        val sentToken = response.request.header("Authorization")
        val currentToken = authTokenManager.getAccessToken()
        // Another call may have refreshed the tokens while this one was waiting.
        if (currentToken != null && currentToken.formatAccessToken() != sentToken) {
            return response.request.withToken(currentToken)
        }
        return try {
            authTokenManager.refreshTokens(deviceInfoProvider.fingerprint, false).blockingAwait()
            authTokenManager.getAccessToken()?.let { response.request.withToken(it) }
        } catch (e: Exception) {
            Timber.tag("TokenAuthenticator").e(e, "token refresh failed")
            resettable.reset()
            chatInteractor.clearChat()
            authChangeNotifier.notifyListeners(false)
            networkErrorCallback.onResult(e.message)
            null
        }
    }

    private fun Request.withToken(token: String): Request =
        newBuilder().header("Authorization", token.formatAccessToken()).build()
}
