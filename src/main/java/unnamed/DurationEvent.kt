package unnamed

import android.os.Bundle

/**
 * How long a purchase web page stayed open, in milliseconds, logged when it is closed.
 */
class DurationEvent(duration: Long) :
    AnalyticsEvent("web_view_duration", Bundle().apply { putLong("duration", duration) })
