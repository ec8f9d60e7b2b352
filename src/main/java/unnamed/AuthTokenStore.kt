/*
 * Keeps session tokens split between persisted preferences and in-memory storage, and fetches new
 * tokens from the non-auth API. Each getter reads its storage again on every access, so it
 * reflects the latest saveTokens call. refreshTokens only maps the response and stores nothing
 * itself.
 */
package unnamed

import com.redmadrobot.data.network.request.auth.RefreshTokenRequest
import com.redmadrobot.data.network.response.auth.RefreshTokenResponse
import com.redmadrobot.domain.model.auth.TokensPair
import io.reactivex.Single
import io.reactivex.functions.Function

class AuthTokenStore(
    val nonAuthZoneApi: ServerApiProvider,
    val inMemoryStorage: InMemoryStorage,
    val persistenceStorage: AppPreferences
) : AuthTokenRepository {

    override val accessToken: String?
        get() = persistenceStorage.encryptedRefreshToken

    override val refreshToken: String?
        get() = inMemoryStorage.getString("PASSWORD_KEY")

    override val sessionId: String?
        get() = inMemoryStorage.getString("ACCESS_TOKEN_KEY")

    /**
     * Only the encrypted refresh token goes to preferences; the access token stays in memory. The
     * register token entry is overwritten in the same call.
     */
    override fun saveTokens(encryptedRefreshToken: String, accessToken: String) {
        persistenceStorage.setEncryptedRefreshToken(encryptedRefreshToken)
        inMemoryStorage.putString("ACCESS_TOKEN_KEY", accessToken)
        inMemoryStorage.putString("REGISTER_TOKEN_KEY", "")
    }

    override fun refreshTokens(refreshToken: String, signature: String): Single<TokensPair> {
        // The mapper runs on the single successful emission; errors from the call pass through
        // unmapped.
        return nonAuthZoneApi.api.refreshToken(
            refreshToken,
            RefreshTokenRequest(signature)
        ).map(RefreshTokenMapper())
    }

    /**
     * Copies the refresh token first and the access token second into TokensPair, in that
     * positional order.
     */
    private class RefreshTokenMapper : Function<RefreshTokenResponse, TokensPair> {

        override fun apply(refreshTokenResponse: RefreshTokenResponse): TokensPair {
            return TokensPair(
                refreshTokenResponse.refreshToken,
                refreshTokenResponse.accessToken
            )
        }
    }
}
