package unnamed

import com.redmadrobot.domain.model.auth.TokensPair

/**
 * Token getters return non-null strings. Stored values change only through saveTokens.
 */
interface AuthTokenRepository {
    fun refreshTokens(login: String, password: String): ObservableList<TokensPair>

    fun getAccessToken(): String

    fun getRefreshToken(): String

    fun getSessionId(): String

    fun saveTokens(accessToken: String, refreshToken: String)
}
