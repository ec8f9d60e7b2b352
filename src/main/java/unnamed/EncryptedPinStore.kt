/*
 * Persists two strings in the app's shared preferences under fixed keys. value holds the IV given
 * to setValue, and secondary holds the encrypted data given to setSecondary. Each write goes
 * through the edit extension, and each getter returns null until its key has been written.
 */
package unnamed

import androidx.core.content.edit

class EncryptedPinStore(
    private val preferences: AppPreferences
) : Storage {

    override val secondary: String? get() {
        return preferences.preferences.getString(ENCRYPTED_DATA_KEY, null)
    }

    override fun setSecondary(data: String) {
        preferences.preferences.edit {
            putString(ENCRYPTED_DATA_KEY, data)
        }
    }

    override val value: String? get() {
        return preferences.preferences.getString(ENCRYPTED_IV_KEY, null)
    }

    override fun setValue(iv: String) {
        preferences.preferences.edit {
            putString(ENCRYPTED_IV_KEY, iv)
        }
    }

    /**
     * Only the encrypted-data entry is cleared here, so the stored IV remains readable through
     * value.
     */
    override fun clear() {
        preferences.preferences.edit {
            putString(ENCRYPTED_DATA_KEY, null)
        }
    }

    companion object {
        private const val ENCRYPTED_IV_KEY = "ENCRYPTED_IV_KEY"
        private const val ENCRYPTED_DATA_KEY = "ENCRYPTED_PIN_KEY"
    }
}
