/*
 * Job node that subscribes its parent to its job when cancelled. As an error filter, it treats
 * CancellationException as handled and other errors as handled only if the job cancels and reports
 * errors.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class ChildJobResumer(
    private val parent: EventListener
) : JobNode(), ErrorFilter {

    override fun isHandled(e: Throwable): Boolean {
        // Requires an attached job, since !! throws otherwise.
        val ownerJob = job()!!

        return (e is CancellationException) || ownerJob.tryCancel(e) && ownerJob.reportsErrors()
    }

    override fun invoke(cause: Throwable?) {
        onCancelled(cause)
    }

    override fun onCancelled(cause: Throwable?) {
        parent.subscribe(job())
    }
}
