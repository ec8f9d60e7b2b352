package unnamed

import com.redmadrobot.domain.model.favourites.FavouritesTabData
import com.redmadrobot.domain.model.offer.Offer

/**
 * State of the favourites screen: one section per tab, active and completed.
 */
data class FavouritesViewState(
    val active: Section = Section(isActive = true),
    val completed: Section = Section()
) {
    /**
     * One paged list of favourite offers. isLoaded is set once items are shown, isFinished once the
     * first page came back empty.
     */
    data class Section(
        val isActive: Boolean = false,
        val items: List<Offer> = emptyList(),
        val isLoading: Boolean = false,
        val isLoaded: Boolean = false,
        val isFinished: Boolean = false,
        val isPagingLoading: Boolean = false,
        val error: Throwable? = null,
        val pagingError: Throwable? = null
    ) {
        /**
         * The data handed to the tab of this section.
         */
        fun currentData() = FavouritesTabData(
            data = items,
            showEmptyView = isFinished && items.isEmpty(),
            isLoading = isLoading,
            isPagingLoading = isPagingLoading,
            emptyError = error,
            pagingError = pagingError,
            isCompletedOffersVisible = isActive
        )
    }
}
