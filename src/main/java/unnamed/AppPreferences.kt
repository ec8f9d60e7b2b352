/*
 * Wraps a SharedPreferences store with typed getters and setters under fixed string keys for game
 * style, screen-shown flags, device registration, the encrypted refresh token, region, push state
 * and chat session values. Getters read the store on every access, defaulting to false for flags
 * and null for most strings. Each setter opens its own androidx edit block, which applies the
 * change asynchronously by default.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.redmadrobot.domain.model.gamification.GameInfo

class AppPreferences(val preferences: SharedPreferences) {

    /**
     * Falls back to the PRIVET style value both when the key is absent and when getString yields
     * null, so callers always get a non-null string.
     */
    val gameStyle: String
        get() = preferences.getString("GAME_STYLE", GameInfo.GameStyle.PRIVET.value) ?: GameInfo.GameStyle.PRIVET.value

    val isFingerPrintScreenShown: Boolean
        get() = preferences.getBoolean("IS_FINGER_PRINT_SCREEN_SHOWN", false)

    val deviceId: String?
        get() = preferences.getString("DEVICE_ID", null)

    val encryptedRefreshToken: String?
        get() = preferences.getString("ENCRYPTED_REFRESH_TOKEN_KEY", null)

    val isGeoRequestScreenShown: Boolean
        get() = preferences.getBoolean("IS_GEO_REQUEST_SCREEN_SHOWN", false)

    val chatId: String?
        get() = preferences.getString("CHAT_ID_KEY", null)

    val chatSessionToken: String?
        get() = preferences.getString("CHAT_SESSION_TOKEN_KEY", null)

    val clientLogin: String?
        get() = preferences.getString("CHAT_CLIENT_LOGIN_KEY", null)

    fun setNeedToShowConfetti(isNeedToShow: Boolean) {
        preferences.edit { putBoolean("NEED_TO_SHOW_CONFETTI_KEY", isNeedToShow) }
    }

    /**
     * Writes the device id and both version strings in one edit block, with key names tying the
     * versions to push registration.
     */
    fun saveDeviceRegistration(deviceId: String, platformVersion: String, appVersion: String) {
        preferences.edit {
            val editor = this
            editor.putString("DEVICE_ID", deviceId)
            editor.putString("PUSH_REGISTRATION_APP_VERSION", appVersion)
            editor.putString("PUSH_REGISTRATION_PLATFORM_VERSION", platformVersion)
            // Sets the bind flag through a separate edit call with its own editor, not through
            // this block's editor.
            setPushBindDevice(true)
        }
    }

    fun setEncryptedRefreshToken(encryptedRefreshToken: String) {
        preferences.edit { putString("ENCRYPTED_REFRESH_TOKEN_KEY", encryptedRefreshToken) }
    }

    fun setNeedToUpdateRegion(isNeedToUpdate: Boolean) {
        preferences.edit { putBoolean("NEED_TO_UPDATE_REGION_KEY", isNeedToUpdate) }
    }

    fun setRegionId(regionId: Int) {
        preferences.edit { putInt("REGION_ID_KEY", regionId) }
    }

    fun setPushTokenDelivered(b: Boolean) {
        preferences.edit { putBoolean("PUSH_IS_TOKEN_DELIVERED", b) }
    }

    fun setPushBindDevice(b: Boolean) {
        preferences.edit { putBoolean("PUSH_IS_BIND_DEVICE", b) }
    }

    /**
     * Passing null to putString removes the key, so chatId then reads back as null.
     */
    fun setChatId(chatId: String?) {
        preferences.edit { putString("CHAT_ID_KEY", chatId) }
    }

    fun setChatSessionToken(chatSessionToken: String?) {
        preferences.edit { putString("CHAT_SESSION_TOKEN_KEY", chatSessionToken) }
    }

    fun setChatIdSaveTime(chatId: String?) {
        preferences.edit { putString("CHAT_ID_SAVE_TIME_KEY", chatId) }
    }

    fun setFingerprintAuthEnabled(isEnable: Boolean) {
        preferences.edit {
            putBoolean("IS_FINGERPRINT_AUTH_ENABLED_KEY", isEnable)
        }
    }

    fun setNeedLogoutAfterBioUpdate(isNeed: Boolean) {
        preferences.edit {
            putBoolean("NEED_LOGOUT_AFTER_BIO_ALGORITHM_UPDATE", isNeed)
        }
    }
}
