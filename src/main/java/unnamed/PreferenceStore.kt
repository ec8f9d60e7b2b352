/*
 * Lists persisted user and app flags: session, terms, subscription, PIN, sync time, onboarding and
 * tutorial visibility, card binding, region, auth flow, birth date, token, notifications and
 * sound. Several flags come as getter and setter pairs. Others can only be written through this
 * interface, such as setPinEnabled, setToken and setSoundEnabled. Some can only be read, such as
 * isSubscribed and isRegionSelected.
 */
package unnamed

import org.joda.time.DateTime

interface PreferenceStore {
    fun clearSession()
    fun isTermsAccepted(): Boolean
    fun isSubscribed(): Boolean
    fun setPinEnabled(isEnabled: Boolean)
    /**
     * Nullable, so callers must handle the case where no sync time is recorded.
     */
    fun getLastSyncTime(): DateTime?
    fun reset()
    fun setRatingPrompted(isPrompted: Boolean)
    fun setShowFingerAfterPinCreate(show: Boolean)
    fun isSupremeOnboardingVisible(): Boolean
    fun setSupremeOnboardingVisibility(show: Boolean)
    /**
     * The user name, the first card id and the token all accept null when written.
     */
    fun getUserName(): String?
    fun setUserName(name: String?)
    fun needToShowConfetti(): Boolean
    fun setNeedToShowConfetti(value: Boolean)
    fun setEnableChangeBirthDate(value: Boolean)
    fun setFingerprintScreenShown(value: Boolean)
    fun getFirstCardId(): String?
    fun setFirstCardId(id: String?)
    fun needToShowSupportTutorial(): Boolean
    fun setNeedToShowSupportTutorial(value: Boolean)
    fun needToShowRewardsTutorial(): Boolean
    fun setNeedToShowRewardsTutorial(value: Boolean)
    fun isRegionSelected(): Boolean
    fun isNeedToUseRegisterToken(): Boolean
    fun setNeedToUseRegisterToken(value: Boolean)
    fun isCardBound(): Boolean
    fun setCardBound(value: Boolean)
    fun setGeoRequestScreenShown(value: Boolean)
    fun isGeoRequestScreenShown(): Boolean
    fun setAuthFlowActive(active: Boolean)
    /**
     * The birth date is stored as a String, while getLastSyncTime returns a DateTime.
     */
    fun saveBirthDate(birthDate: String)
    fun setTermsAccepted(value: Boolean)
    fun setToken(token: String?)
    fun setNotificationsEnabled(isEnabled: Boolean)
    fun setSoundEnabled(isEnabled: Boolean)
}
