/*
 * Stores when an alert was last shown in app preferences, as milliseconds from DateTime.now(), and
 * checks whether 24 hours have passed since. saveShownTime writes the time; isDayPassedSinceShown
 * reads it back.
 */
package unnamed

import org.joda.time.DateTime

class AlertShownStorage(
    private val persistenceStorage: AppPreferences
) : AlertTimeStorage {

    override fun saveShownTime() {
        val nowTimestamp = DateTime.now().millis
        val editor = this.persistenceStorage.preferences.edit()
        (editor as PreferencesEditor).putLongValue(ALERT_SHOWN_TIME_KEY, nowTimestamp)
        editor.apply()
    }

    // true once a day has passed since the alert was last shown
    override fun isDayPassedSinceShown(): Boolean {
        val shownTimestamp = this.persistenceStorage.preferences.getLong(ALERT_SHOWN_TIME_KEY, 0)
        // With nothing saved the read gives 0, so 0 plus 24 hours is long past and the result is
        // true.
        val shownDateTime = DateTime(shownTimestamp).plusHours(24)
        return shownDateTime.isBeforeNow
    }

    companion object {

        private val ALERT_SHOWN_TIME_KEY = "ALERT_SHOWN_TIME_KEY"

    }

}
