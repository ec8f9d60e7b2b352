package unnamed

/**
 * Switch for the app's own analytics events.
 */
object AnalyticsConfig {
    var disabled: Boolean = false
}
