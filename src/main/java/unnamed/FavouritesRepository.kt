/*
 * Keeps favourites data in Rx relays and forwards offer calls to the API. Two BehaviorRelays hold
 * the latest tab data (set by setTabData) and a separate cached copy (set by updateTabData), and
 * each replays its last value to new subscribers. Two PublishRelays pass status changes and clear
 * signals only to subscribers present at that moment. Loading maps an API OfferPage into
 * OffersInfo, while add and remove return the API's Completable unchanged.
 */
package unnamed

import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.favourites.FavouritesTabData
import com.redmadrobot.domain.model.offer.OfferPage
import com.redmadrobot.domain.model.offer.OffersInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class FavouritesRepository(@JvmField val authZoneApi: AuthZoneApiProvider) : FavouritesRepository2 {
    @JvmField
    var tabDataRelay: BehaviorRelay<FavouritesTabData> =
        BehaviorRelay.create<FavouritesTabData>()
    @JvmField
    var cachedTabDataRelay: BehaviorRelay<FavouritesTabData> =
        BehaviorRelay.create<FavouritesTabData>()
    @JvmField
    var statusRelay: PublishRelay<FavouritesStatus> =
        PublishRelay.create<FavouritesStatus>()
    @JvmField
    var refreshRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()

    /**
     * The observe methods return the relays themselves, so subscribers see every later accept;
     * relays never emit errors or completion.
     */
    override fun observeTabData(): Observable<FavouritesTabData> {
        return tabDataRelay
    }

    override fun observeCachedTabData(): Observable<FavouritesTabData> {
        return cachedTabDataRelay
    }

    override fun updateTabData(tabData: FavouritesTabData) {
        cachedTabDataRelay.accept(tabData)
    }

    override fun observeStatus(): Observable<FavouritesStatus> {
        return statusRelay
    }

    override fun observeClear(): Observable<Unit> {
        return refreshRelay
    }

    override fun setTabData(tabData: FavouritesTabData) {
        tabDataRelay.accept(tabData)
    }

    override fun clear() {
        refreshRelay.accept(Unit)
    }

    override fun setStatus(status: FavouritesStatus) {
        statusRelay.accept(status)
    }

    /**
     * api is cast to BankApi for this call only; any other runtime type throws ClassCastException
     * when the method is called.
     */
    override fun loadFavouriteOffers(status: String, page: Int, size: Int): Single<OffersInfo> {
        return (authZoneApi.api as BankApi).getProfileOffers(status, page, size).map(
            OfferPageMapper
        )
    }

    override fun addFavourite(id: String): Completable {
        return authZoneApi.api.addProfileOffer(id)
    }

    override fun removeFavourite(id: String): Completable {
        return authZoneApi.api.removeProfileOffer(id)
    }

    /**
     * A null totalElements becomes 0; the third argument negates last with null taken as false, so
     * last = true gives false, while false or null gives true.
     */
    object OfferPageMapper : Function<OfferPage, OffersInfo> {
        override fun apply(offerPage: OfferPage): OffersInfo {
            return OffersInfo(
                offerPage.totalElements ?: 0,
                offerPage.content,
                !(offerPage.last ?: false)
            )
        }
    }
}
