/*
 * Ignores its ReceiverScope and always returns null.
 */
package unnamed

object PlainReceiverFunction : (ReceiverScope) -> Any? {

    override fun invoke(receiver: ReceiverScope): Any? {
        return null
    }
}
