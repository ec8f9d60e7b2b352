/*
 * Applies the filters from a feed push to the presenter when invoked as a no-argument function. A
 * personal digest opens the offers list directly. Otherwise the push's filters replace the
 * use-case filters, with empty lists, CardType.ALL and a null order as fallbacks, and an open
 * offers list is swapped for the catalog.
 */
package unnamed

import com.redmadrobot.domain.model.offer.CardType
import com.redmadrobot.domain.model.offer.OffersFilters
import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushPayload

class FeedPushFiltersAction(
    private val presenter: FeedPresenter,
    private val params: FeedPushParams
) : () -> Unit {
    override fun invoke() {
        val filters = (params.payload as? PushPayload.Filters)?.digestFilters
        // A payload that is not PushPayload.Filters, or that has no digestFilters, counts as not
        // personal, so filters!! only runs when filters is non-null.
        val isPersonal = filters?.offerIsPersonal ?: false
        when {
            isPersonal -> presenter.openOffersList(filters!!)
            isPersonal.not() -> {
                with(presenter) {
                    offerUseCase.setFilters(
                        OffersFilters(
                            categoryIds = filters?.categoryIds ?: emptyList(),
                            offerType = filters?.offerTypes ?: emptyList(),
                            cardType = filters?.cardType ?: CardType.ALL,
                            offerOrder = filters?.offerOrder
                        )
                    )
                    if (currentScreenName == "OFFERS_LIST") {
                        router.navigateToCatalog()
                        currentScreenName = "CATALOG_SCREEN"
                    }
                }
            }
        }
    }
}
