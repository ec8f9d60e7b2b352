/*
 * Appends to a stage builder's handlers one HandlerEntry wrapping a NestedAction of this
 * registration.
 */
package unnamed

class ProcessorRegistration(
    val owner: ProcessorHost.Scope
) : (Pipeline.Stage.Builder) -> Unit {

    override operator fun invoke(receiver: Pipeline.Stage.Builder) {
        val action = NestedAction(this)
        receiver.handlers.items.add(HandlerEntry(action))
    }
}
