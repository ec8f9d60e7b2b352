package unnamed

/**
 * Holds the app's ResourcesProvider, set in App.onCreate.
 */
object ResourcesHolder {
    lateinit var provider: ResourcesProvider
}
