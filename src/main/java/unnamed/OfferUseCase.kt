/*
 * Gives screens one entry point to the offers repository: paged offer loading, agreements, filter
 * and update streams, filter and offer-status writes, and analytics sent through SharedRegistry's
 * tracker when one exists. getOffers unpacks OffersFilters into the repository call and routes the
 * result through success, error and mapping helpers.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.offer.AgreementsResponse
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.OffersCountStatus
import com.redmadrobot.domain.model.offer.OffersFilters
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer

class OfferUseCase(val offerRepository: OffersApi) {

    /**
     * Logs one view_item_list event for the whole list, with promo_ids and promo_names as parallel
     * lists in the same order as offers; an empty list still logs an event, with empty lists.
     */
    fun trackOffersViewed(offers: List<Offer>) {
        val ids = ArrayList<String>()
        val names = ArrayList<String>()

        for (offer in offers) {
            ids.add(offer.id)
            names.add(offer.name)
        }

        val bundle = Bundle().apply {
            putStringArrayList("promo_ids", ArrayList(ids))
            putStringArrayList("promo_names", ArrayList(names))
        }

        // Without a registered tracker, the event is silently dropped.
        val tracker = SharedRegistry.instance
        tracker?.logEvent("view_item_list", bundle)
    }

    fun getOffers(
        companyId: Int,
        offersFilters: OffersFilters,
        page: Int = 0,
        pageSize: Int = 20,
        refreshMode: Boolean = false,
        searchQuery: String? = null
    ): Single<OffersWrapper> {
        // Only a refreshing load of the first page marks the offers count as Loading, so appending
        // later pages leaves the current count status alone.
        if (refreshMode && page == 0) {
            offerRepository.setOffersCountStatus(OffersCountStatus.Loading)
        }

        // The success and error consumers see the raw repository result before OffersInfoMapper
        // runs, and onErrorReturn then replaces any error with a value from OffersErrorMapper
        // after OffersErrorConsumer has seen it.
        return with(offersFilters) {
            offerRepository.getOffers(
                companyId,
                page,
                pageSize,
                companyIds,
                categoryIds,
                excludeOfferIds,
                isPersonal,
                specialConditionsType,
                offerType,
                cardType,
                openNow,
                open24x7,
                offerOrder,
                searchQuery
            )
        }
            .doOnSuccess(OffersSuccessConsumer(this, page, refreshMode))
            .doOnError(OffersErrorConsumer(this, page, refreshMode))
            .map(OffersInfoMapper)
            .onErrorReturn(OffersErrorMapper)
    }

    fun getOfferUpdates(): Observable<OfferUpdateItem> = offerRepository.getOfferUpdates()

    /** The offers of the last search page. */
    var cachedOffers: List<Offer> = emptyList()

    fun cacheOffers(offers: List<Offer>) {
        cachedOffers = offers
    }

    fun getOffersFilters(): Observable<OffersFilters> = offerRepository.getOffersFilters()

    /**
     * Analytics run only when the Maybe yields a response; completing empty or failing logs
     * nothing.
     */
    fun getAgreements(promoId: String, promoName: String): Maybe<AgreementsResponse> {
        return offerRepository.getAgreements(promoId)
            .doOnSuccess(AgreementsAnalyticsListener(promoId, promoName))
    }

    fun applyOffer(newOfferStatus: OfferUpdateItem) {
        offerRepository.applyOfferUpdate(newOfferStatus)
    }

    fun setFilters(newOffersFilters: OffersFilters) {
        offerRepository.setFilters(newOffersFilters)
    }

    class AgreementsAnalyticsListener(
        private val promoId: String,
        private val promoName: String
    ) : Consumer<AgreementsResponse> {

        /**
         * The response itself is ignored; the event carries only the promo id and name.
         */
        override fun accept(response: AgreementsResponse?) {
            val event: NamedArguments = AgreementsEvent(promoId, promoName)
            val tracker = SharedRegistry.instance
            if (tracker != null) {
                tracker.logEvent(event.name, event.arguments)
            }
        }
    }
}
