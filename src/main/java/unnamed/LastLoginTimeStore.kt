/*
 * Persists a DateTime in AppPreferences as epoch milliseconds under one key. When nothing is
 * stored, the getter returns the epoch (0 ms), not null.
 */
package unnamed

import org.joda.time.DateTime

class LastLoginTimeStore(private val persistenceStorage: AppPreferences) : DateTimeProvider {
    override var dateTime: DateTime?
        get() = DateTime(persistenceStorage.preferences.getLong("LAST_LOGIN_TIME_KEY", 0L))
        set(value) {
            with(persistenceStorage.preferences.edit()) {
                // Assigning null throws NullPointerException here.
                putLong("LAST_LOGIN_TIME_KEY", value!!.millis)
                apply()
            }
        }
}
