package unnamed

/**
 * Orders chat items by creation time, oldest first.
 */
class MessageTimeComparator : Comparator<MessageItem> {
    override fun compare(first: MessageItem, second: MessageItem): Int = first.createdAt.compareTo(second.createdAt)
}
