/*
 * Closed set of view states: three stateless objects, plus data classes that carry the session,
 * the retry count or a pending retry timer.
 */
package unnamed

sealed class ViewState4 {
    object Initializing : ViewState4()
    object Closed : ViewState4()
    object Empty : ViewState4()

    data class Connecting(val session: Session, val retryCount: Int) : ViewState4()
    data class Connected(val session: Session) : ViewState4()

    /**
     * Keeps the timer's disposable together with the retry count and the delay in milliseconds.
     */
    data class WaitingToRetry(
        val timerDisposable: Disposable,
        val retryCount: Int,
        val retryInMillis: Long
    ) : ViewState4()
}
