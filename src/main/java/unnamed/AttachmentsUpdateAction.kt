/*
 * Deferred action that passes the captured item list to attachments.update when invoked.
 */
package unnamed

internal class AttachmentsUpdateAction internal constructor(
    private val attachments: AttachmentsCollection,
    private val items: List<Attachment>,
) : () -> Unit {

    override fun invoke() {
        attachments.update(items)
    }
}
