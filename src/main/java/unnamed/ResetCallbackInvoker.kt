/*
 * When invoked, calls the presenter's onReset callback if one is set.
 */
package unnamed

private class ResetCallbackInvoker(private val owner: CardPresenter, cardItem: CardItem) : () -> Unit {
    override fun invoke() {
        owner.callbacks.onReset?.invoke()
    }
}
