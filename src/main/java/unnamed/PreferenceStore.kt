package unnamed

import org.joda.time.DateTime

/**
 * Persisted session, consent and app settings. Several flags only have setters here, with no
 * readable property.
 */
interface PreferenceStore {
    var accessToken: String
    var isVerified: Boolean
    fun clearSession()
    var regionCode: String
    val isLoggedIn: Boolean
    val isTermsAccepted: Boolean
    val isSubscribed: Boolean
    val isPushRegistered: Boolean
    fun setLocationEnabled(isEnabled: Boolean)
    fun setPinEnabled(isEnabled: Boolean)
    val isBiometricEnabled: Boolean
    fun setMarketingEnabled(isEnabled: Boolean)
    fun setCrashReportingEnabled(isEnabled: Boolean)
    fun setAnalyticsEnabled(isEnabled: Boolean)
    val lastSyncTime: DateTime?
    fun reset()
    fun setOnboardingCompleted(isCompleted: Boolean)
    val isFirstLaunch: Boolean
    fun setNotificationsEnabled(isEnabled: Boolean)
    val hasPendingUpdate: Boolean
    fun setDarkThemeEnabled(isEnabled: Boolean)
    fun setRatingPrompted(isPrompted: Boolean)
    fun setShowFingerAfterPinCreate(show: Boolean)
    fun isSupremeOnboardingVisible(): Boolean
    fun setSupremeOnboardingVisibility(show: Boolean)
    fun hasFullRegistrationUser(): Boolean
}
