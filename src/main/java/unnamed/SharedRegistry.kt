package unnamed

object SharedRegistry {

    /**
     * Null until assigned, so readers must handle the unset case.
     */
    var instance: AnalyticsTracker? = null
}
