/*
 * Logs notification clicks and opens as push_click and push_open events through the shared
 * AnalyticsTracker.
 */
package unnamed

import android.os.Bundle

/**
 * Reports taps on notifications to the app's analytics.
 */
class PushAnalytics {
    val tracker = Tracker()

    class Tracker {
        // Nothing is logged while AnalyticsTracker.tracker is null.
        fun trackClick(type: PushButtonClickEvent.CatcherType) {
            AnalyticsTracker.tracker?.logEvent("push_click", Bundle().apply { putString("catcher_type", type.value) })
        }

        fun trackOpen(notificationId: String) {
            AnalyticsTracker.tracker?.logEvent("push_open", Bundle().apply { putString("notification_id", notificationId) })
        }
    }
}
