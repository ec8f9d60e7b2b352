/*
 * Each call runs the item's onClick callback, read at the moment of the call.
 */
package unnamed

class DelegatedInvokeAction(private val host: OfferInfoItem) : Function0<Unit> {
    override fun invoke() {
        host.onClick.invoke()
    }
}
