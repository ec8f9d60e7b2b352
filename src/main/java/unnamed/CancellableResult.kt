/*
 * Holds a saved coroutine context and state pair. onResult restores that pair and forgets it
 * before recovering the result. tryClear forgets the pair without restoring it and reports whether
 * one was held.
 */
package unnamed

class CancellableResult<T> : ChannelSender<T>() {
    private var savedContext: CoroutineContext? = null
    private var savedState: Any? = null

    override fun onResult(value: Any?) {
        val context = savedContext
        if (context != null) {
            restoreThreadContext(context, savedState)
            this.savedContext = null
            this.savedState = null
        }
        recoverResult(value, null)
        // no continuation is held here to resume with the result
        throw NullPointerException()
    }

    fun tryClear(): Boolean {
        if (savedContext == null) return false
        this.savedContext = null
        this.savedState = null
        return true
    }
}
