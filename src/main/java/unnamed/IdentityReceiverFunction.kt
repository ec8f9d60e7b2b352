/*
 * A function object that returns its ReceiverValue argument unchanged.
 */
package unnamed

object IdentityReceiverFunction : (ReceiverValue) -> ReceiverValue {
    override fun invoke(receiver: ReceiverValue) = receiver
}
