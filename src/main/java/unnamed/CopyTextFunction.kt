/*
 * Wraps a ChatFragment as a one-argument function; invoking it with a MessageItem calls that
 * fragment's copyText with the item.
 */
package unnamed

class CopyTextFunction(property: ChatFragment) : SingleArgFunction<MessageItem, Unit>,
    FunctionReference(1, property, ChatFragment::class.java,
        "copyText", "copyText(Lcom/redmadrobot/app/ui/chat/models/Message;)V", 0) {

    override fun invoke(p1: MessageItem) {
        (this.receiver as ChatFragment).copyText(p1)
    }
}
