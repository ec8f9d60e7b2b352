/*
 * Declares the sign-in operations. The server calls return RxJava Single values, while the stored
 * auth data is read and written synchronously, with nullable getters for the salt, the persisted
 * token and the password.
 */
package unnamed

import com.redmadrobot.domain.model.auth.AuthByTokenResponse
import com.redmadrobot.domain.model.auth.NewVerificationCodeResult
import com.redmadrobot.domain.model.auth.PhoneVerificationResult
import com.redmadrobot.domain.model.deviceinfo.DeviceInfo
import io.reactivex.Single

/**
 * Sign-in calls and the auth data kept between them: the PIN salt and attempts, the tokens and
 * the password.
 */
interface AuthRepositoryContract {
    fun savePinSalt(salt: String)

    fun getPinSalt(): String?

    fun loginByToken(): Single<AuthByTokenResponse>

    fun setSessionFlag(needUpdateRegion: Boolean)

    fun getPersistedToken(): String?

    fun isRegionUpdateNeeded(): Boolean

    fun requestVerificationCode(integrityCheck: String, phoneNumber: String, deviceInfo: DeviceInfo): Single<NewVerificationCodeResult>

    fun verifyPhone(signature: String, sessionData: String, code: String): Single<PhoneVerificationResult>

    /**
     * Both tokens are nullable, so either may be passed as null.
     */
    fun saveTokens(access: String?, registerToken: String?)

    fun saveRefreshToken(encryptedRefreshToken: String)

    fun savePassword(password: String)

    /**
     * getPinAttemptsLeft, setPinAttemptsLeft and resetPinAttempts together work on the remaining
     * PIN tries as an int count.
     */
    fun getPinAttemptsLeft(): Int

    fun setPinAttemptsLeft(attemptsLeft: Int)

    fun getPassword(): String?

    fun resetPinAttempts()
}
