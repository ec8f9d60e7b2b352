/*
 * Keeps the user's flags, name, card id, push token, birth date and sync time in key-value
 * preferences. Where a setter and a getter meet, they share the same literal key string, so both
 * strings must change together. Boolean reads default to false, except the rewards and support
 * tutorial flags, which default to true until stored. A few methods chain state:
 * setSupremeOnboardingVisibility(true) also clears the confetti flag, reset stamps the sync time,
 * and clearSession switches fingerprint auth off.
 */
package unnamed

import androidx.core.content.edit
import org.joda.time.DateTime

/**
 * Reads go straight to storage.preferences. Some writes go through storage helpers, the rest
 * through the preferences editor.
 */
class UserPreferences(private val storage: AppPreferences) : PreferenceStore {

    /**
     * Null when nothing is stored under USER_NAME_KEY.
     */
    override fun getUserName(): String? {
        return storage.preferences.getString(
            "USER_NAME_KEY",
            null
        )
    }

    /**
     * Writes through storage.setFingerprintAuthEnabled, the same helper clearSession calls with
     * false.
     */
    override fun setPinEnabled(value: Boolean) {
        storage.setFingerprintAuthEnabled(value)
    }

    override fun needToShowConfetti(): Boolean {
        return storage.preferences.getBoolean(
            "NEED_TO_SHOW_CONFETTI_KEY",
            false
        )
    }

    override fun setNeedToShowConfetti(value: Boolean) {
        storage.setNeedToShowConfetti(value)
    }

    override fun setEnableChangeBirthDate(value: Boolean) {
        // core-ktx edit applies the change asynchronously. The block casts its editor to
        // PreferencesEditor, as every casting setter here does, so storage.preferences must hand
        // out that editor type or the cast throws ClassCastException.
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "IS_ENABLE_CHANGE_BIRTH_DATE_KEY",
                value
            )
        }
    }

    /**
     * Reads the string that reset stores.
     */
    override fun getLastSyncTime(): DateTime? {
        val dateString = storage.preferences.getString(
            "LAST_TIME_UPDATE_REQUEST",
            null
        )
        // A missing value gives null, and so does a string that DateTime.parse rejects, because
        // every exception is swallowed.
        return try {
            dateString?.let { DateTime.parse(it) }
        } catch (ignored: Exception) {
            null
        }
    }

    override fun setFingerprintScreenShown(value: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "IS_FINGER_PRINT_SCREEN_SHOWN",
                value
            )
        }
    }

    override fun setFirstCardId(id: String?) {
        storage.preferences.edit {
            (this as PreferencesEditor).putString(
                "FIRST_CARD_ID",
                id
            )
        }
    }

    override fun isSupremeOnboardingVisible(): Boolean {
        return storage.preferences.getBoolean(
            "NEED_TO_SHOW_SUPREME_ONBOARDING",
            false
        )
    }

    /**
     * Only turns fingerprint auth off, and clears no other key.
     */
    override fun clearSession() = storage.setFingerprintAuthEnabled(false)

    /**
     * Defaults to true, so the tutorial shows until setNeedToShowSupportTutorial(false) is stored.
     */
    override fun needToShowSupportTutorial(): Boolean {
        return storage.preferences.getBoolean(
            "NEED_TO_SHOW_SUPPORT_TUTORIAL",
            true
        )
    }

    override fun isRegionSelected(): Boolean {
        return storage.preferences.getBoolean(
            "IS_REGION_SELECTED",
            false
        )
    }

    override fun isNeedToUseRegisterToken(): Boolean {
        return storage.preferences.getBoolean(
            "IS_NEED_TO_USE_REGISTER_TOKEN",
            false
        )
    }

    override fun setCardBound(value: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "IS_CARD_BOUND_KEY",
                value
            )
        }
    }

    override fun setGeoRequestScreenShown(value: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "IS_GEO_REQUEST_SCREEN_SHOWN",
                value
            )
        }
    }

    override fun isCardBound(): Boolean {
        return storage.preferences.getBoolean(
            "IS_CARD_BOUND_KEY",
            false
        )
    }

    override fun setSupremeOnboardingVisibility(value: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "NEED_TO_SHOW_SUPREME_ONBOARDING",
                value
            )
        }
        // Showing the supreme onboarding also clears the confetti flag, while hiding it leaves
        // that flag untouched.
        if (value) {
            storage.setNeedToShowConfetti(false)
        }
    }

    override fun setNeedToShowRewardsTutorial(value: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "NEED_TO_SHOW_REWARDS_TUTORIAL",
                value
            )
        }
    }

    override fun setNeedToShowSupportTutorial(value: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "NEED_TO_SHOW_SUPPORT_TUTORIAL",
                value
            )
        }
    }

    /**
     * Despite its name it erases nothing. It stores the current time as a Joda ISO string, which
     * getLastSyncTime parses back.
     */
    override fun reset() {
        val now = DateTime.now().toString()
        storage.preferences.edit {
            (this as PreferencesEditor).putString(
                "LAST_TIME_UPDATE_REQUEST",
                now
            )
        }
    }

    /**
     * Answers from IS_FINGERPRINT_AUTH_ENABLED_KEY and defaults to false.
     */
    override fun isSubscribed(): Boolean {
        return storage.preferences.getBoolean(
            "IS_FINGERPRINT_AUTH_ENABLED_KEY",
            false
        )
    }

    /**
     * Defaults to true, like the support tutorial flag.
     */
    override fun needToShowRewardsTutorial(): Boolean {
        return storage.preferences.getBoolean(
            "NEED_TO_SHOW_REWARDS_TUTORIAL",
            true
        )
    }

    override fun setNeedToUseRegisterToken(value: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "IS_NEED_TO_USE_REGISTER_TOKEN",
                value
            )
        }
    }

    override fun setUserName(name: String?) {
        storage.preferences.edit {
            (this as PreferencesEditor).putString(
                "USER_NAME_KEY",
                name
            )
        }
    }

    override fun getFirstCardId(): String? {
        return storage.preferences.getString(
            "FIRST_CARD_ID",
            null
        )
    }

    /**
     * Every token save clears the logout-after-biometrics-update flag.
     */
    override fun setRatingPrompted(isPrompted: Boolean) = storage.setNeedLogoutAfterBioUpdate(isPrompted)

    /**
     * Inverted: show = true stores false as the fingerprint-screen-shown flag, and show = false
     * stores true.
     */
    override fun setShowFingerAfterPinCreate(show: Boolean) = setFingerprintScreenShown(!show)

    override fun isTermsAccepted(): Boolean {
        return storage.preferences.getBoolean(
            "IS_TERMS_ACCEPTED_KEY",
            false
        )
    }

    /**
     * Uses a plain putString with no cast, like the setters below that call putString or
     * putBoolean directly.
     */
    override fun saveBirthDate(birthDate: String) {
        storage.preferences.edit { putString("USER_BIRTH_DATE_KEY", birthDate) }
    }

    override fun setTermsAccepted(value: Boolean) {
        storage.preferences.edit { putBoolean("IS_TERMS_ACCEPTED_KEY", value) }
    }

    override fun isGeoRequestScreenShown(): Boolean {
        return storage.preferences.getBoolean(
            "IS_GEO_REQUEST_SCREEN_SHOWN",
            false
        )
    }

    override fun setAuthFlowActive(active: Boolean) {
        storage.preferences.edit {
            (this as PreferencesEditor).putBooleanValue(
                "IS_AUTH_FLOW_ACTIVE",
                active
            )
        }
    }

    /**
     * A null token goes straight to putString, which Android treats as removing the key.
     */
    override fun setToken(token: String?) {
        storage.preferences.edit { putString("PUSH_TOKEN_KEY", token) }
    }

    override fun setNotificationsEnabled(isEnabled: Boolean) {
        storage.preferences.edit { putBoolean("IS_NOTIFICATIONS_ENABLED_KEY", isEnabled) }
    }

    override fun setSoundEnabled(isEnabled: Boolean) {
        storage.preferences.edit { putBoolean("IS_SOUND_ENABLED_KEY", isEnabled) }
    }
}
