package unnamed

/**
 * Holds one component while anyone uses it: get() counts a user in and builds the component on
 * first use, release() counts one out, and the last release drops it.
 */
class ComponentHolder<T : Any>(private val create: () -> T) {
    private var component: T? = null
    private var users = 0

    @Synchronized
    fun get(): T {
        users++
        return component ?: create().also { component = it }
    }

    @Synchronized
    fun release() {
        if (users > 0 && --users == 0) component = null
    }
}
