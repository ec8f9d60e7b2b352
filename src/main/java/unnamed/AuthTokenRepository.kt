package unnamed

import com.redmadrobot.domain.model.auth.TokensPair
import io.reactivex.Single

/**
 * Token getters return null while nothing is stored. Stored values change only through saveTokens.
 */
interface AuthTokenRepository {
    fun refreshTokens(refreshToken: String, signature: String): Single<TokensPair>

    val accessToken: String?

    val refreshToken: String?

    val sessionId: String?

    fun saveTokens(encryptedRefreshToken: String, accessToken: String)
}
