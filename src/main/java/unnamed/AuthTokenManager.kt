/*
 * Keeps the stored refresh token encrypted and exchanges it for a new token pair. refreshTokens
 * reads and decrypts the token through loadRefreshToken, signs it, sends it, and writes the reply
 * back through saveTokens. Both reading and writing need the repository's refreshToken value as
 * the cipher key, so a missing key fails either path. Every save also resets the rating-prompt
 * flag.
 */
package unnamed

import com.redmadrobot.domain.model.auth.DigitalSignature
import com.redmadrobot.domain.model.auth.TokensPair
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single

class AuthTokenManager(
    private val signature: (params: List<String>) -> DigitalSignature,
    private val refreshTokenRepository: AuthTokenRepository,
    private val refreshTokenCipher: CryptoHelper,
    private val settingsRepository: PreferenceStore,
    private val notificationsRepositoryLazy: Lazy<NotificationsRepository>
) {

    /**
     * Decrypts the value held in the repository's accessToken, using its refreshToken value as the
     * key. Returns null when either value is absent, so the caller cannot tell which one was
     * missing.
     */
    fun loadRefreshToken(): String? {
        val token = refreshTokenRepository.accessToken
        if (token != null) {
            val key = refreshTokenRepository.refreshToken
            if (key != null) {
                return refreshTokenCipher.decrypt(token, key)
            }
        }
        return null
    }

    fun getAccessToken() = refreshTokenRepository.sessionId

    fun refreshTokens(deviceFingerprint: String, sendInvalidatedToken: Boolean): Completable =
        Single
            .fromCallable {
                // Runs when the chain is subscribed, not when it is built. A missing token fails
                // the Completable with IllegalArgumentException.
                loadRefreshToken() ?: throw IllegalArgumentException("Required value was null.")
            }
            .flatMap { refreshToken ->
                val digitalSignature = signature.invoke(listOf(deviceFingerprint, refreshToken))
                refreshTokenRepository.refreshTokens(refreshToken, digitalSignature.signature)
            }
            .doOnSuccess { tokensPair -> saveTokens(tokensPair) }
            .ignoreElement()
            .andThen(
                if (sendInvalidatedToken) notificationsRepositoryLazy.get().unbindDevice() else Completable.complete()
            )

    fun saveTokens(tokensPair: TokensPair) {
        // Throws before anything is written when there is no key, so no partial save happens.
        val encryptionKey = refreshTokenRepository.refreshToken ?: throw IllegalArgumentException("Required value was null.")
        val encryptedRefreshToken = refreshTokenCipher.encrypt(tokensPair.refreshToken, encryptionKey)
        refreshTokenRepository.saveTokens(encryptedRefreshToken, tokensPair.accessToken)
        settingsRepository.setRatingPrompted(false)
    }
}
