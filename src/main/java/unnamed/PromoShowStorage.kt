package unnamed

import androidx.core.content.edit

/**
 * Remembers that the promo event was raised, so later launches don't raise it again.
 */
class PromoShowStorage(private val storage: AppPreferences) {
    fun checkFirstAppLaunch(): Boolean = !storage.preferences.getBoolean("PROMO_SHOWN_KEY", false)

    fun markShown() {
        storage.preferences.edit { putBoolean("PROMO_SHOWN_KEY", true) }
    }
}
