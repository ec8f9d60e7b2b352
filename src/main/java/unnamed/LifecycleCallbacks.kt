package unnamed

/**
 * What runs when the whole app moves to the foreground or to the background.
 */
object LifecycleCallbacks {
    var onForeground: (() -> Unit)? = null
    var onBackground: (() -> Unit)? = null
}
