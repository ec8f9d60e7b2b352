package unnamed

/** Adapt [action] to [CompletionAction] */
class ActionRunnable(private val action: () -> Unit) : CompletionAction {
    /**
     * Runs the wrapped lambda on each call; exceptions propagate to the caller.
     */
    override fun run() {
        action.invoke()
    }
}
