/*
 * When invoked, it resets the data source behind the fragment view model's paging state.
 */
package unnamed

class OffersResetAction(
    private val fragment: OffersFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.pagingState.dataSource.reset()
    }
}
