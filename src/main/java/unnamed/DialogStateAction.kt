/*
 * A no-argument callback that sets the offers fragment's empty-state section to match the paging
 * state.
 */
package unnamed

internal class DialogStateAction(
	val owner: OffersFragment,
	private val state: OffersState
) : () -> Unit {

	override fun invoke() {
		// Loading is checked before the error, so it wins when both are set; with neither, the
		// section is cleared.
		if (state.isPagingLoading) {
			owner.emptyStateSection.showLoading(2131099849)
		} else if (state.pagingError != null) {
			owner.emptyStateSection.showItem(
				PagingErrorItem(LoadMoreOffersFunction(owner.viewModel), 2131099849)
			)
		} else {
			owner.emptyStateSection.clear()
		}
	}
}
