/*
 * Declares the offers data operations: filter, count-status and update streams, single-offer and
 * paged list queries, categories, parent offers and agreements. Each setter or apply method takes
 * the same type its Observable getter emits: OffersFilters, OffersCountStatus and OfferUpdateItem.
 */
package unnamed

import com.redmadrobot.domain.model.offer.AgreementsResponse
import com.redmadrobot.domain.model.offer.CardType
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferCategory
import com.redmadrobot.domain.model.offer.OfferOrder
import com.redmadrobot.domain.model.offer.OfferType
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.OffersCountStatus
import com.redmadrobot.domain.model.offer.OffersFilters
import com.redmadrobot.domain.model.offer.OffersInfo
import com.redmadrobot.domain.model.offer.ParentOffer
import com.redmadrobot.domain.model.offer.SpecialConditionsType
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Filters, count status and updates are read as Observable and each has a setter. Offer lookups and
 * lists return Single, and agreements return Maybe.
 */
interface OffersApi {
    fun getOffersFilters(): Observable<OffersFilters>
    fun setFilters(filters: OffersFilters)
    fun getOffersCountStatus(): Observable<OffersCountStatus>
    fun setOffersCountStatus(status: OffersCountStatus)
    fun getOffer(offerId: String): Single<Offer>
    /**
     * Paged by page and pageSize within an integer category; every filter after category is
     * nullable, and serviceOfferFilter exists only on this query.
     */
    fun getOffers(
        page: Int,
        pageSize: Int,
        category: Int,
        statuses: List<String>?,
        tags: List<Int>?,
        search: List<String>?,
        isFromRecency: Boolean?,
        conditions: List<SpecialConditionsType>?,
        offerType: List<OfferType>?,
        cardOn: CardType?,
        isFavorite: Boolean?,
        showWithNotification: Boolean?,
        orderBy: OfferOrder?,
        serviceOfferFilter: String?
    ): Single<OffersInfo>

    /**
     * Categories are selected by an integer type rather than an enum.
     */
    fun getOfferCategories(type: Int): Single<List<OfferCategory>>
    fun getParentOffer(offerId: String): Single<ParentOffer>
    fun getOfferUpdates(): Observable<OfferUpdateItem>

    fun applyOfferUpdate(updateItem: OfferUpdateItem)

    /**
     * Takes the same paging and filter arguments as getOffers plus a nullable query, but has no
     * serviceOfferFilter.
     */
    fun searchOffers(
        page: Int,
        pageSize: Int,
        category: Int,
        query: String?,
        statuses: List<String>?,
        tags: List<Int>?,
        search: List<String>?,
        isFromRecency: Boolean?,
        conditions: List<SpecialConditionsType>?,
        offerType: List<OfferType>?,
        cardOn: CardType?,
        isFavorite: Boolean?,
        showWithNotification: Boolean?,
        orderBy: OfferOrder?
    ): Single<OffersInfo>

    /**
     * As a Maybe, the result may complete without emitting any agreements response.
     */
    fun getAgreements(offerId: String): Maybe<AgreementsResponse>
}
