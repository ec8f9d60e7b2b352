package unnamed

import com.redmadrobot.domain.exception.MissingRegistrationDataException
import com.redmadrobot.domain.model.auth.DigitalSignature
import com.redmadrobot.domain.model.auth.NewVerificationCodeResult
import javax.crypto.Cipher
import org.joda.time.DateTime

class AuthUseCase(
	private val signature: Function1<List<String>, DigitalSignature>,
        private val policyRepository: UrlProvider,
        private val authRepository: AuthRepository,
        private val settingsRepository: PreferenceStore,
        private val cleanupRepository: Resettable,
        private val refreshTokenCipher: CryptoHelper,
        private val biometrics: BiometricCryptoManager,
        private val deviceInfoUseCase: DeviceInfoProvider,
        private val loginTimeRepository: DateTimeProvider,
        private val chatRepositoryLazy: Lazy<ChatInteractor>
) {
    
    private var cachedToken : String? = null
    
    fun refreshTokenWithPassword(password: String): CompletableTask =
            CompletableTask.fromCallable(StoreTokenCallable(this, password)).doOnComplete(RemoveItemRunnable(this, password))
    
    /**
     * The PIN is hashed with the stored salt, and that hash is then used as the password.
     */
    fun loginWithPin(pin: String): CompletableTask =
            ObservableList.fromCallable {
                    // Runs inside the callable, so a missing salt becomes a stream error rather
                    // than an immediate throw.
                    val salt = authRepository.getStoredSalt() ?: throw MissingRegistrationDataException("Salt missing")
                    refreshTokenCipher.hashWithSalt(pin, salt)
                }.flatMapCompletable(this::refreshTokenWithPassword)
    
    /**
     * requireNotNull throws at call time, before any stream exists; the fingerprint flag is set
     * only after encryption completes.
     */
    fun enableBiometrics(cipher: Cipher): CompletableTask =
            biometrics.encryptAndSave(cipher, requireNotNull(authRepository.getSalt())).doOnComplete { settingsRepository.setFingerprintAuthEnabled(true) }
    
    fun createCipher(): Cipher = biometrics.initCipher()
    
    fun isBiometricsAvailable(): Boolean = biometrics.isKeyValid()
    
    fun hasBiometricsEnrolled(): Boolean = biometrics.isHardwareAvailable()
    
    fun isBiometricAuthEnabled(): Boolean = settingsRepository.isSubscribed()
    
    /**
     * Expired only when the stored time is in the past and terms are not accepted.
     */
    fun isLoginExpired(): Boolean = loginTimeRepository.getDateTime() < DateTime.now() && !settingsRepository.isTermsAccepted()
    
    /**
     * The signature is created lazily on subscription; its public key goes into the device info
     * for the code request.
     */
    fun requestVerificationCode(phoneNumber: String): ObservableList<NewVerificationCodeResult> =
		ObservableList.fromCallable { signature.invoke(("" as String).asStringList()) }
						.flatMap { signature ->
							authRepository.requestCode("1", phoneNumber, deviceInfoUseCase.createDeviceInfo(signature.publicKey))
						}
}
