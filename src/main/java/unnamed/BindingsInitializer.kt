/*
 * Registers two prize event handlers on an EventProcessor config builder. Show events go to a
 * ShowPrizeAction, and Receive events go to a ReceiverAction that also holds this initializer;
 * only the Show key gets the default matcher set here.
 */
package unnamed

class BindingsInitializer(
    val outer: ProcessorsInitializer.Setup
) : Function1<EventProcessor.Config.Builder, Unit> {
    override fun invoke(receiver: EventProcessor.Config.Builder) {
        val showKey = EventProcessor.Key(AppEvents.Prize.Show::class.java, null)
        showKey.setMatcher(KeyMatchers.DEFAULT)
        val showAction = ShowPrizeAction(receiver)
        receiver.target.handlers.put(showKey, HandlerEntry(showAction))
        val receiveAction = ReceiverAction(this, receiver)
        val receiveKey = EventProcessor.Key(AppEvents.Prize.Receive::class.java, null)
        receiver.target.handlers.put(receiveKey, HandlerEntry(receiveAction))
    }
}
