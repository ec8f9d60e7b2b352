/*
 * Contract for favourite offers: paged loading and add or remove calls by id, plus setter and
 * observable pairs for tab data and status, and a clear signal, through which screens can share
 * favourites state.
 */
package unnamed

import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.favourites.FavouritesTabData
import com.redmadrobot.domain.model.offer.OffersInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface FavouritesRepository2 {
    fun loadFavouriteOffers(id: String, page: Int, size: Int): Single<OffersInfo>
    fun addFavourite(id: String): Completable
    fun removeFavourite(id: String): Completable
    fun observeTabData(): Observable<FavouritesTabData>
    fun observeClear(): Observable<Unit>
    fun setTabData(tabData: FavouritesTabData)
    fun observeStatus(): Observable<FavouritesStatus>
    fun setStatus(status: FavouritesStatus)
    fun clear()
    fun observeCachedTabData(): Observable<FavouritesTabData>
    fun updateTabData(tabData: FavouritesTabData)
}
