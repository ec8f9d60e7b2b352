/*
 * Keeps authentication data across three stores and two API providers. The PIN salt and PIN
 * attempt counter go into persistent preferences under fixed keys, the access token, register
 * token and password go into inMemoryStorage, and the refresh token goes through setter methods of
 * AppPreferences. Phone verification calls use nonAuthZoneApi, while token login uses
 * cardRegisterAuthZoneApi.
 */
package unnamed

import com.redmadrobot.data.network.request.auth.SendVerificationCodeRequest
import com.redmadrobot.data.network.request.auth.VerifyPhoneRequest
import com.redmadrobot.domain.model.auth.AuthByTokenResponse
import com.redmadrobot.domain.model.auth.NewVerificationCodeResult
import com.redmadrobot.domain.model.auth.PhoneVerificationResult
import com.redmadrobot.domain.model.deviceinfo.DeviceInfo
import io.reactivex.Single

class AuthRepository(
    private val nonAuthZoneApi: ServerApiProvider,
    private val cardRegisterAuthZoneApi: ApiServiceProvider,
    private val persistenceStorage: AppPreferences,
    private val inMemoryStorage: InMemoryStorage
) : AuthRepositoryContract {

    override fun savePinSalt(salt: String) {
        val editor = persistenceStorage.preferences.edit()
        editor.putString("PIN_SALT_KEY", salt)
        editor.apply()
    }

    override fun getPinSalt(): String? = persistenceStorage.preferences.getString("PIN_SALT_KEY", null)

    override fun loginByToken(): Single<AuthByTokenResponse> =
        cardRegisterAuthZoneApi.api.getAuthByToken()

    override fun setSessionFlag(needUpdateRegion: Boolean) {
        persistenceStorage.setNeedToUpdateRegion(needUpdateRegion)
    }

    override fun getPersistedToken(): String? = persistenceStorage.encryptedRefreshToken

    /**
     * A key that was never written reads as true, so a region update is reported as needed by
     * default.
     */
    override fun isRegionUpdateNeeded(): Boolean =
        persistenceStorage.preferences.getBoolean("NEED_TO_UPDATE_REGION_KEY", true)

    override fun requestVerificationCode(
        integrityCheck: String,
        phoneNumber: String,
        deviceInfo: DeviceInfo
    ): Single<NewVerificationCodeResult> = nonAuthZoneApi.api.requestVerificationCode(
        integrityCheck,
        SendVerificationCodeRequest(phoneNumber, deviceInfo)
    )

    override fun verifyPhone(signature: String, sessionData: String, code: String): Single<PhoneVerificationResult> =
        nonAuthZoneApi.api.verifyPhone(signature, VerifyPhoneRequest(sessionData, code))

    override fun saveTokens(access: String?, registerToken: String?) {
        // A null token is stored as an empty string rather than skipped, so an earlier value under
        // the key is overwritten either way.
        inMemoryStorage.put("ACCESS_TOKEN_KEY", access ?: "")
        inMemoryStorage.put("REGISTER_TOKEN_KEY", registerToken ?: "")
    }

    override fun saveRefreshToken(encryptedRefreshToken: String) {
        // Saving a refresh token here, or a password below, also sets the
        // need-logout-after-bio-update flag to false.
        persistenceStorage.setEncryptedRefreshToken(encryptedRefreshToken)
        persistenceStorage.setNeedLogoutAfterBioUpdate(false)
    }

    override fun savePassword(password: String) {
        inMemoryStorage.put("PASSWORD_KEY", password)
        persistenceStorage.setNeedLogoutAfterBioUpdate(false)
    }

    /**
     * Returns 3 until a value is stored; resetPinAttempts writes the same 3 back.
     */
    override fun getPinAttemptsLeft(): Int = persistenceStorage.preferences.getInt(
        "PIN_INPUT_ATTEMPTS_LEFT", 3
    )

    override fun setPinAttemptsLeft(attemptsLeft: Int) {
        val editor = persistenceStorage.preferences.edit()
        editor.putInt("PIN_INPUT_ATTEMPTS_LEFT", attemptsLeft)
        editor.apply()
    }

    /**
     * Returns null when nothing is stored; a stored value that is not a String makes the cast
     * throw ClassCastException.
     */
    override fun getPassword(): String? = inMemoryStorage.get("PASSWORD_KEY") as String?

    override fun resetPinAttempts() {
        val editor = persistenceStorage.preferences.edit()
        editor.putInt("PIN_INPUT_ATTEMPTS_LEFT", 3)
        editor.apply()
    }
}
