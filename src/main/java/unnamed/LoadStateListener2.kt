/*
 * Callback for load state changes; each state can carry an optional throwable.
 */
package unnamed

interface LoadStateListener2 {
    fun onLoadStateChanged(state: LoadState)

    enum class LoadState(var throwable: Throwable? = null) {
        LOADING, ERROR, LOADED, FAKE_LOADED
    }
}
