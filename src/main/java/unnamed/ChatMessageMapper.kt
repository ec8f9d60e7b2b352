/*
 * Turns a list of ClientMessageEntity into chat messages with the stored author, numbering ids
 * from the shared counter: at 5, two items get ids 6 and 7.
 */
package unnamed

class ChatMessageMapper<T, R>(
    private val source: ChatManager,
    private val counter: MessageCounter
) : CipherFunction {

    override fun apply(item: Any): Any? {
        return (item as List<ClientMessageEntity>).map { ce ->
            ce.toChatMessage(source.persistenceStorage.getAuthor()).copy(id = ++counter.value)
        }
    }
}
