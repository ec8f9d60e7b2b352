package unnamed

/**
 * What the app reports to its crash reporting service.
 */
interface CrashReporter {
    fun setCustomKey(key: String, value: String)

    fun setCustomKey(key: String, value: Int)

    fun setCollectionEnabled(enabled: Boolean)

    fun log(logMessage: String)

    fun recordException(throwable: Throwable)
}
