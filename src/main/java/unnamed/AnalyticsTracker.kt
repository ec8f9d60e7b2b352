package unnamed

import android.os.Bundle

/**
 * Receives analytics events; none is set unless an analytics service is plugged in.
 */
interface AnalyticsTracker {
    fun logEvent(name: String, params: Bundle?)

    companion object {
        var tracker: AnalyticsTracker? = null
    }
}
