/*
 * Clears the in-memory cache and all shared preferences, writes back a chosen set of preference
 * values, then cancels every notification when a manager was supplied.
 */
package unnamed

import android.app.NotificationManager

class AppDataResetter(
    private val persistenceStorage: AppPreferences,
    private val inMemoryStorage: InMemoryStorage,
    private val notificationManager: NotificationManager?
) : Resettable {

    override fun reset() {
        inMemoryStorage.data.clear()

        // The kept values are read before the clear below removes them; missing tutorial flags
        // default to true and missing push registration versions to null.
        val preferences = persistenceStorage.preferences
        val needToShowRewardsTutorial = preferences.getBoolean("NEED_TO_SHOW_REWARDS_TUTORIAL", true)
        val needToShowSupportTutorial = preferences.getBoolean("NEED_TO_SHOW_SUPPORT_TUTORIAL", true)
        val deviceId = persistenceStorage.deviceId
        val registeredAppVersion = preferences.getString("PUSH_REGISTRATION_APP_VERSION", null)
        val registeredPlatformVersion = preferences.getString("PUSH_REGISTRATION_PLATFORM_VERSION", null)

        // Clearing and restoring use two separate editors, each committed with apply, so the clear
        // is queued first and the kept values are written after it.
        val clearEditor = preferences.edit()
        clearEditor.clear()
        clearEditor.apply()

        // Values that have to survive the reset are written back
        val editor = preferences.edit()
        val preferencesEditor = editor
        // Onboarding flags are forced to false and region selection to true rather than carried
        // over from the old preferences.
        preferencesEditor.putBoolean("NEED_TO_SHOW_ONBOARDING_KEY", false)
        preferencesEditor.putBoolean("NEED_TO_SHOW_GAME_ONBOARDING_KEY", false)
        preferencesEditor.putBoolean("NEED_TO_SHOW_REWARDS_TUTORIAL", needToShowRewardsTutorial)
        preferencesEditor.putBoolean("NEED_TO_SHOW_SUPPORT_TUTORIAL", needToShowSupportTutorial)
        preferencesEditor.putBoolean("IS_REGION_SELECTED", true)
        preferencesEditor.putString("DEVICE_ID", deviceId)
        preferencesEditor.putString("PUSH_REGISTRATION_APP_VERSION", registeredAppVersion)
        preferencesEditor.putString("PUSH_REGISTRATION_PLATFORM_VERSION", registeredPlatformVersion)
        editor.apply()

        notificationManager?.cancelAll()
    }
}
