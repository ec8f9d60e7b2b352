package unnamed

/**
 * Receives each new chat message and a signal that the chat was cleared.
 */
interface ChatEventListener {
    fun onMessage(message: MessageItem)
    fun onClear()
}
