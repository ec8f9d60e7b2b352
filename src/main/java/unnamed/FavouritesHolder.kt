package unnamed

import com.redmadrobot.domain.model.favourites.FavouritesTabData
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.domain.model.favourites.FavouritesStatus
import io.reactivex.Observable

/**
 * Holds the FavouritesRepository2 and reads the tab data the favourites screen hands over.
 */
class FavouritesHolder(
    val favouritesRepository: FavouritesRepository2
) {
    /** Data of the active favourites tab, as the favourites screen hands it over. */
    fun getActiveOffersFlow(): Observable<FavouritesTabData> = favouritesRepository.observeTabData()

    /** Data of the completed favourites tab, as the favourites screen hands it over. */
    fun getArchivedOffersFlow(): Observable<FavouritesTabData> = favouritesRepository.observeCachedTabData()

    /** A tab's request for the next page of its status; the favourites screen loads it. */
    val loadMoreRequests: PublishRelay<FavouritesStatus> = PublishRelay.create()
}
