/*
 * Adapts the paged loader's view callbacks to the favourites screen state. Each callback reads the
 * view model's current state, changes one field of this status's section and posts the result
 * through FavouritesViewModel2.postState.
 */
package unnamed

import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.offer.Offer
import unnamed.FavouritesViewModel2.Companion.withFirstSection
import unnamed.FavouritesViewModel2.Companion.withSecondSection

/**
 * Writes what the paged loader of one status shows into that status's section of the screen
 * state: the active section for ACTIVE, the completed one otherwise.
 */
class FavouritesPageCallback(
    private val viewModel: FavouritesViewModel2,
    private val status: FavouritesStatus
) : PagedLoader.ViewController<Offer> {

    /**
     * Every callback goes through here: the section is picked by status, changed by the lambda,
     * and written back with withFirstSection or withSecondSection.
     */
    private fun update(change: (FavouritesViewState.Section) -> FavouritesViewState.Section) {
        val state = viewModel.currentState
        FavouritesViewModel2.postState(
            viewModel,
            if (status == FavouritesStatus.ACTIVE) viewModel.withFirstSection(change(state.active))
            else viewModel.withSecondSection(change(state.completed))
        )
    }

    override fun showProgress(visible: Boolean) = update { it.copy(isLoading = visible) }

    /**
     * Refresh and load-more both set isPagingLoading, so the section cannot tell them apart.
     */
    override fun showRefreshing(visible: Boolean) = update { it.copy(isPagingLoading = visible) }

    override fun showLoadMore(visible: Boolean) = update { it.copy(isPagingLoading = visible) }

    /**
     * Section.currentData shows the empty view only when isFinished is set and items is empty.
     */
    override fun showEmptyState(visible: Boolean) = update { it.copy(isFinished = visible) }

    override fun showEmptyError(error: Throwable?) = update { it.copy(error = error) }

    /**
     * Refresh and load-more errors both land in pagingError.
     */
    override fun showRefreshError(error: Throwable?) = update { it.copy(pagingError = error) }

    override fun showLoadMoreError(error: Throwable?) = update { it.copy(pagingError = error) }

    /**
     * The loader's list replaces the section's items as a copy; isLoaded turns true here, and no
     * callback in this class turns it back.
     */
    override fun showItems(clear: Boolean, items: List<Offer>) =
        update { it.copy(items = items.toList(), isLoaded = true) }
}
