/*
 * Refreshes both favourites sources, active and completed, then switches the screen to loading.
 */
package unnamed

class ShowLoadingAction(val fragment: FavouritesFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.activeSource.source.refresh()
        fragment.viewModel.completedSource.source.refresh()
        fragment.screenState.currentState = ScreenState.LOADING
    }
}
