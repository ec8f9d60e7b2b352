/*
 * Persists the onboarding flag in shared preferences. A missing key reads as true, so onboarding
 * shows until false is written.
 */
package unnamed

class OnboardingStorageImpl(private val persistenceStorage: AppPreferences) : OnboardingStorage {
    /**
     * @return true, если нужно показать онбординг; по умолчанию true
     */
    override var needToShowOnboarding: Boolean
        get() = persistenceStorage.preferences.getBoolean("NEED_TO_SHOW_ONBOARDING_KEY", true)
        set(value) {
            val editor = persistenceStorage.preferences.edit()
            editor.putBoolean("NEED_TO_SHOW_ONBOARDING_KEY", value)
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            editor.apply()
        }
}
