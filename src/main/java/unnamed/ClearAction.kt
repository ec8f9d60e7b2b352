/*
 * Callback that sets the offer's favorite flag to false on the view model.
 */
package unnamed

class ClearAction(val viewModel: OfferDetailsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setFavorite(false)
    }
}
