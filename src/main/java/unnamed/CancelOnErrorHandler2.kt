/*
 * Error callback that cancels the held call, whatever throwable it receives.
 */
package unnamed

class CancelOnErrorHandler2(private val job: Call) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        job.cancel()
    }
}
