/*
 * Turns a view state into a call to the given dialog fragment's render method, so rendering can be
 * passed around as a function.
 */
package unnamed

class BankCardsDetailsRenderFunction(private val receiver: BankCardsDetailsBottomDialogFragment) : Function1<BankCardsDetailsViewState, Unit> {
    override fun invoke(state: BankCardsDetailsViewState) {
        receiver.render(state)
    }
}
