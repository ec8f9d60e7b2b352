/*
 * A zero-argument callback that calls onExpiredPrizeClick on its PrizeItem.
 */
package unnamed

class ForwardInvokeAction(private val owner: PrizeItem, container: ViewContainerHolder) : () -> Unit {
    override fun invoke() = owner.onExpiredPrizeClick()
}
