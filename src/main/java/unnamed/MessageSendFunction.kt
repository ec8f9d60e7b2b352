/*
 * Two-argument function that moves an Empty state to Closed within the builder's scope, ignoring
 * the event.
 */
package unnamed

class MessageSendFunction(
    private val builder: LaundrySchedule
) : (ViewState4.Empty, MessageProcessor.Result.Item) -> Any? {
    override fun invoke(state: ViewState4.Empty, event: MessageProcessor.Result.Item): Any? =
        with(builder) { state.transitionTo(ViewState4.Closed) }
}
