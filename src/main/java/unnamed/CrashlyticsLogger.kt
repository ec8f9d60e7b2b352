/*
 * Adapts the Firebase Crashlytics singleton to the CrashReporter interface and exposes it once
 * through the logger property. Each wrapper method passes its arguments unchanged to the matching
 * Crashlytics call.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsLogger : CrashReportingModule() {
    /**
     * Built the first time the object is accessed, wrapping the Crashlytics instance returned at
     * that moment.
     */
    val logger: CrashReporter = CrashlyticsWrapper(FirebaseCrashlytics.getInstance())

    class CrashlyticsWrapper(val crashlytics: FirebaseCrashlytics) : CrashReporter {
        override fun setCustomKey(key: String, value: String) {
            crashlytics.setCustomKey(key, value)
        }

        override fun setCollectionEnabled(enabled: Boolean) {
            crashlytics.setCrashlyticsCollectionEnabled(enabled)
        }

        override fun setCustomKey(key: String, value: Int) {
            crashlytics.setCustomKey(key, value)
        }

        override fun log(logMessage: String) {
            crashlytics.log(logMessage)
        }

        override fun recordException(throwable: Throwable) {
            crashlytics.recordException(throwable)
        }
    }
}
