package unnamed

class RunnableAction2 constructor(
    private val action: (() -> Unit)?
) : CompletableAction {

    /**
     * A null action makes run a no-op.
     */
    override fun run() {
        action?.invoke()
    }
}
