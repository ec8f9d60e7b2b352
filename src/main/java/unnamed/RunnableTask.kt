/*
 * Runs a wrapped Runnable and resets its task context in a finally block, so a throwing runnable
 * still resets it; toString reports runnable, submission time and context.
 */
package unnamed

internal class Task(
    @JvmField val runnable: Runnable,
    submissionTime: Long,
    taskContext: CountedResettable
) : TaskBase(submissionTime, taskContext) {
    override fun run() {
        try {
            runnable.run()
        } finally {
            taskContext.reset()
        }
    }

    override fun toString(): String = "Task[" + runnable.classSimpleName + '@' + runnable.hexAddress + ", " + submissionTime + ", " + taskContext + ']'
}
