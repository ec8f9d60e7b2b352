/*
 * Process-wide mutable slot for one AnalyticsTracker, null until assigned.
 */
package unnamed

object SharedRegistry {

    @JvmField
    var instance: AnalyticsTracker? = null
}
