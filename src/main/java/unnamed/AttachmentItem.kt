package unnamed

/**
 * One attached file in the chat input's strip (ChatFragment's name for it): its name and a button
 * that removes it.
 */
typealias AttachmentItem = FileAttachmentItem
