/*
 * Offers data access: remote calls go through authZoneApi.api and come back as RxJava Single or
 * Maybe, while three in-memory relays carry state that other parts push in and observe. Filters
 * and the count status are BehaviorRelays seeded with defaults, so a new subscriber gets the
 * latest value at once; offer updates use a PublishRelay, so only current subscribers see them.
 * List arguments are flattened to comma-joined strings and the current-only flag to a timestamp
 * before each request.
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
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class OffersRepositoryImpl(
        val authZoneApi: AuthZoneApiProvider,
        inMemoryStorage: InMemoryStorage
) : OffersApi {
    /**
     * An update accepted while nobody subscribes is lost, and nothing is replayed to later
     * subscribers.
     */
    private val offerUpdates: PublishRelay<OfferUpdateItem> = PublishRelay.create<OfferUpdateItem>()
    /**
     * Holds the latest filters, starting from a default OffersFilters(), so getOffersFilters never
     * waits for a first value.
     */
    private val filtersState: BehaviorRelay<OffersFilters> = BehaviorRelay.createDefault<OffersFilters>(OffersFilters())
    /**
     * Starts at Content(0) until setOffersCountStatus pushes another value.
     */
    private val countStatus: BehaviorRelay<OffersCountStatus> = BehaviorRelay.createDefault<OffersCountStatus>(OffersCountStatus.Content(0))

    /**
     * Returns the relay itself typed as Observable; as a relay it never sends onError or
     * onComplete to subscribers.
     */
    override fun getOfferUpdates(): Observable<OfferUpdateItem> = offerUpdates

    override fun applyOfferUpdate(newOfferStatus: OfferUpdateItem) {
        offerUpdates.accept(newOfferStatus)
    }

    override fun getOffersFilters(): Observable<OffersFilters> = filtersState

    override fun setFilters(newOffersFilters: OffersFilters) {
        filtersState.accept(newOffersFilters)
    }

    override fun getOffersCountStatus(): Observable<OffersCountStatus> = countStatus

    override fun setOffersCountStatus(newOffersCountStatus: OffersCountStatus) {
        countStatus.accept(newOffersCountStatus)
    }

    /**
     * Builds one paged request: list filters become comma-joined strings, for example shopIds [4,
     * 9] gives "4,9" and a null list gives null; enums send their name or value; isCurrent true
     * sends the present moment, false or null sends no date. The raw page is then mapped to
     * OffersInfo.
     */
    override fun getOffers(page: Int, offset: Int, size: Int, categoryIds: List<String>?, shopIds: List<Int>?, regionIds: List<String>?, isActive: Boolean?, specialConditions: List<SpecialConditionsType>?, offerTypes: List<OfferType>?, cardType: CardType?, isCurrent: Boolean?, isPromo: Boolean?, order: OfferOrder?, extraFilter: String?): Single<OffersInfo> {
        return authZoneApi.api.getOffers(
                page,
                categoryIds.joinOrNull(),
                shopIds.joinOrNull(),
                regionIds.joinOrNull(),
                isActive,
                specialConditions?.map { it.name }.joinOrNull(),
                offerTypes?.map { it.value }.joinOrNull(),
                cardType?.value,
                if (isCurrent == true) dateFormatter.print(DateTime.now()) else null,
                isPromo,
                order?.value,
                null,
                null,
                offset,
                size,
                extraFilter
        ).map(OffersInfoMapper.Page)
    }

    /**
     * Same as getOffers plus a query and without extraFilter. The result goes through
     * OffersInfoMapper.Page.
     */
    override fun searchOffers(page: Int, offset: Int, size: Int, query: String?, categoryIds: List<String>?, shopIds: List<Int>?, regionIds: List<String>?, isActive: Boolean?, specialConditions: List<SpecialConditionsType>?, offerTypes: List<OfferType>?, cardType: CardType?, isCurrent: Boolean?, isPromo: Boolean?, order: OfferOrder?): Single<OffersInfo> {
        // The two nulls before offset are always sent as null here, in the same places as in
        // getOffers.
        return authZoneApi.api.searchOffers(
                page,
                query,
                categoryIds.joinOrNull(),
                shopIds.joinOrNull(),
                regionIds.joinOrNull(),
                isActive,
                specialConditions?.map { it.name }.joinOrNull(),
                offerTypes?.map { it.value }.joinOrNull(),
                cardType?.value,
                if (isCurrent == true) dateFormatter.print(DateTime.now()) else null,
                isPromo,
                order?.value,
                null,
                null,
                offset,
                size
        ).map(OffersInfoMapper.Page)
    }

    override fun getOffer(offerId: String): Single<Offer> {
        return authZoneApi.api.getOffer(offerId)
    }

    override fun getParentOffer(offerId: String): Single<ParentOffer> {
        return authZoneApi.api.getParentOffer(offerId)
    }

    override fun getOfferCategories(offerType: Int): Single<List<OfferCategory>> {
        // The second request argument is always null here.
        return authZoneApi.api.getOfferCategories(offerType, null)
    }

    /**
     * A Single turned into a Maybe emits its value or its error and never completes empty.
     */
    override fun getAgreements(id: String): Maybe<AgreementsResponse> = authZoneApi.api.getAgreements(id).toMaybe()

    companion object {
        // Pattern for the isCurrent timestamp: local time from DateTime.now() with its zone
        // offset, which ZZ prints with a colon, such as +03:00.
        private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
    }
}

/**
 * One query value from a list: its items joined with commas; a null list gives null.
 */
private fun <T> List<T>?.joinOrNull(): String? = this?.joinToString(",")
