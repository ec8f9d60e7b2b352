/*
 * Handles sign-in and PIN login around one secret: the salted hash of the PIN, stored as the
 * password that encrypts the refresh token. verifySmsCode saves the SMS token and whether a
 * register token is needed. savePin creates the salt and the hash. encryptRefreshToken then trades
 * the token for session tokens and stores the refresh token encrypted with that hash. loginWithPin
 * later rebuilds the hash from the saved salt, and biometrics save the same password through a
 * Cipher. Most work sits inside Rx callables, so it runs on subscription rather than when the
 * method is called.
 */
package unnamed

import com.redmadrobot.domain.exception.MissingRegistrationDataException
import com.redmadrobot.domain.model.auth.AuthInfo
import com.redmadrobot.domain.model.auth.DigitalSignature
import com.redmadrobot.domain.model.auth.NewVerificationCodeResult
import javax.crypto.Cipher
import org.joda.time.DateTime
import io.reactivex.Completable
import io.reactivex.Single

class AuthUseCase(
	private val signature: Function1<List<String>, DigitalSignature>,
        val policyRepository: UrlProvider,
        val authRepository: AuthRepository,
        val settingsRepository: PreferenceStore,
        val cleanupRepository: Resettable,
        val refreshTokenCipher: CryptoHelper,
        val biometrics: BiometricCryptoManager,
        val deviceInfoUseCase: DeviceInfoProvider,
        private val loginTimeRepository: DateTimeProvider,
        private val chatRepositoryLazy: Lazy<ChatInteractor>
) {
    
    private var cachedToken : String? = null

    val settingsStorage: PreferenceStore get() = settingsRepository

    val userStorage: PreferenceStore get() = settingsRepository
    
    /**
     * The callable runs when the Completable is subscribed, and the runnable runs only after the
     * callable completes without error.
     */
    fun refreshTokenWithPassword(password: String): Completable =
            Completable.fromCallable(StoreTokenCallable(this, password)).doOnComplete(RemoveItemRunnable(this, password))
    
    fun loginWithPin(pin: String): Completable =
            Single.fromCallable {
                    // Without a salt saved by savePin the PIN can't be rehashed, so the Single
                    // fails here instead of hashing.
                    val salt = authRepository.getPinSalt() ?: throw MissingRegistrationDataException("Salt missing")
                    refreshTokenCipher.hashWithSalt(pin, salt)
                }.flatMapCompletable(this::refreshTokenWithPassword)
    
    fun enableBiometrics(cipher: Cipher): Completable =
            biometrics.encryptAndSave(cipher, requireNotNull(authRepository.getPassword())).doOnComplete { settingsRepository.setPinEnabled(true) }
    
    fun createCipher(): Cipher? = biometrics.initCipher()
    
    fun isBiometricsAvailable(): Boolean = biometrics.isKeyValid()
    
    fun hasBiometricsEnrolled(): Boolean = biometrics.isHardwareAvailable()

    fun needGeoRequest(): Boolean = !settingsRepository.isGeoRequestScreenShown()
    
    fun isBiometricAuthEnabled(): Boolean = settingsRepository.isSubscribed()
    
    /**
     * The !! throws NullPointerException when no date time is stored.
     */
    fun isLoginExpired(): Boolean = loginTimeRepository.dateTime!! < DateTime.now() && !settingsRepository.isTermsAccepted()
    
    fun requestVerificationCode(phoneNumber: String): Single<NewVerificationCodeResult> =
		Single.fromCallable { signature.invoke(listOf("")) }
						.flatMap { signature ->
							authRepository.requestVerificationCode("1", phoneNumber, deviceInfoUseCase.createDeviceInfo(signature.publicKey))
						}

    /**
     * Checks the SMS code; the token it returns authorises the next calls (card or PIN setup).
     */
    fun verifySmsCode(sessionData: String, code: String): Single<AuthInfo> =
            Single.fromCallable { signature.invoke(listOf(sessionData, code)) }
                    .flatMap { authRepository.verifyPhone(it.signature, sessionData, code) }
                    .map { result ->
                        authRepository.saveTokens(result.token, result.token)
                        // A new client registers the profile after the card and the PIN.
                        settingsRepository.setNeedToUseRegisterToken(!result.clientExists)
                        // Example: clientExists true stores false, so encryptRefreshToken later
                        // calls loginByToken instead of completing at once.
                        AuthInfo(result.hasRegisteredCard, result.clientExists)
                    }

    /**
     * Salts and hashes the new PIN; the hash is the password the refresh token is encrypted with.
     * A PIN changed after the current one was checked re-encrypts the stored refresh token.
     */
    fun savePin(pin: String): Completable = Completable.fromAction {
        val salt = refreshTokenCipher.generateSalt()
        val password = refreshTokenCipher.hashWithSalt(pin, salt)
        val encrypted = authRepository.getPersistedToken()
        // This is read before the new password is saved below, so it is still the hash the stored
        // refresh token was encrypted with.
        val checkedPassword = authRepository.getPassword()
        if (encrypted != null && checkedPassword != null) {
            // Decrypts with the old hash and encrypts with the new one, so the stored refresh
            // token ends up under the new password.
            authRepository.saveRefreshToken(refreshTokenCipher.encrypt(refreshTokenCipher.decrypt(encrypted, checkedPassword), password))
        }
        // Salt and password are saved only after re-encryption so the old password stays readable
        // above; saving them first would make decrypt use the new hash.
        authRepository.savePinSalt(salt)
        authRepository.savePassword(password)
    }

    /**
     * Exchanges the sign-in token for the session tokens and keeps the refresh token encrypted
     * with the password. A new client gets its tokens from the profile registration instead.
     */
    fun encryptRefreshToken(): Completable = if (settingsRepository.isNeedToUseRegisterToken()) Completable.complete()
    else authRepository.loginByToken().doOnSuccess { tokens ->
        authRepository.saveRefreshToken(refreshTokenCipher.encrypt(tokens.refreshToken, requireNotNull(authRepository.getPassword())))
        // The refresh token is kept only in encrypted form, saved just above, and null goes in its
        // place here.
        authRepository.saveTokens(tokens.accessToken, null)
    }.ignoreElement()
}
