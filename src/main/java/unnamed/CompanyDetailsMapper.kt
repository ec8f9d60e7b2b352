/*
 * Turns loaded company details into the next offer details view state, after first handing the
 * company's offers to the view model and its shop page to the shops repository as side effects.
 */
package unnamed

import com.redmadrobot.domain.model.companies.CompanyDetailsInfo
import com.redmadrobot.domain.model.offer.Offer

class CompanyDetailsMapper(
        private val presenter: OfferDetailsViewModel,
        private val offer: Offer
) : Function<CompanyDetailsInfo, OfferDetailsViewState> {
    override fun apply(companyDetailsInfo: CompanyDetailsInfo): OfferDetailsViewState {
        presenter.setOffers(companyDetailsInfo.offers)
        presenter.shopsRepository.cacheShopPage(companyDetailsInfo.shopPage)
        // Only the data state of the current state is replaced; the loaded state combines the
        // offer, its participant label, the details, the owner flag, the active flag and the
        // status message.
        return presenter.detailsStateValue.withDataState(
                OfferDetailsViewState.OfferDetailsState.LoadedState.FACTORY.create(
                        offer,
                        presenter.participantLabelFor(offer),
                        companyDetailsInfo,
                        presenter.userUseCase.isCompanyOwner(),
                        presenter.isActiveStatus(offer.status),
                        presenter.createStatusMessage(offer.status, offer.startDate, daysToEnd = offer.daysToEnd)
                )
        )
    }
}
