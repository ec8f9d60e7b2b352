/*
 * Inserts a message into the chat content state in descending id order and publishes the copy; any
 * other state is left untouched.
 */
package unnamed

class InsertSortedItemRunnable(private val viewModel: ChatViewModel, private val item: MessageItem) : Runnable {

    override fun run() {
        val newData = viewModel.currentState as? ChatViewState.ChatContentState
        newData?.let { it ->
            val arrayList = it.messages.toMutableList()
            // This finds the first message whose id is not above the new one, so ids 9,5,2 plus 6
            // give 9,6,5,2, and -1 appends.
            val insertIndex = arrayList.indexOfFirst {item.messageId.toInt() >= it.messageId.toInt()}
            arrayList.add(if (insertIndex == -1) arrayList.size else insertIndex, item)
            val newState = it.copy(messages = arrayList)
            viewModel.setState(newState)
            viewModel.isGreetingDelayed = false
        }
    }
}
