/*
 * Replaces everything in the fragment's offer adapter with the single default list item.
 */
package unnamed

internal class ResetViewModelLambda(private val viewModel: OffersListFragment) : LambdaBase(0), () -> Unit {
    override fun invoke() {
        viewModel.offerAdapter.update(listOf(OfferListItem.DEFAULT))
    }
}
