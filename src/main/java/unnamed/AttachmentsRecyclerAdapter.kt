package unnamed

/**
 * Shows the chat input's attachments, as the given collection holds them.
 */
class AttachmentsRecyclerAdapter(attachments: AttachmentsCollection) : BannersAdapter<ItemViewHolder>() {
    init {
        add(attachments)
    }
}
