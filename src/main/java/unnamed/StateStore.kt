/*
 * Stores a screen's current ViewState and an optional token, with clear for resetting.
 */
package unnamed

interface StateStore {

    fun getState(): ViewState

    fun setState(viewState: ViewState)

    /**
     * The token may be null, and saveToken accepts null as well.
     */
    fun getToken(): String?

    fun saveToken(token: String?)

    fun clear()

    /**
     * Sealed set of nine singleton states, so a when over ViewState can be exhaustive without an
     * else branch.
     */
    sealed class ViewState {
        object InitialState : ViewState()
        object LoadingState : ViewState()
        object ReadyState : ViewState()
        object OfflineState : ViewState()
        object EmptyState : ViewState()
        object SuccessState : ViewState()
        object FailedState : ViewState()
        object CancelledState : ViewState()
        object ExpiredState : ViewState()
    }
}
