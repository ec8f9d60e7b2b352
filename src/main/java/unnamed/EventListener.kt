package unnamed

/**
 * A listener that takes a cancellable job and can be called with function-call syntax.
 */
internal interface EventListener : BaseListener {
    operator fun invoke(job: CancellableJob)
}
