/*
 * Sets up an event processor so that StateEvent.Group.Trigger events go to an EventHandler, which
 * wraps a message-sending function bound to the same config.
 */
package unnamed

object PrizeDialogConfigurer : (EventProcessor.Builder.Config) -> Unit {

    override fun invoke(config: EventProcessor.Builder.Config) {
        val messageSend = MessageSendFunction(config)
        val key = EventProcessor.Key(StateEvent.Group.Trigger::class.java)
        config.definition.processors.put(key, EventHandler(messageSend))
    }
}
