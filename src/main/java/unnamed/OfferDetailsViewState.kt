/*
 * Models the offer details screen as one of three states: empty by default, an error with an alert
 * flag, or a loaded state. The loaded state is flattened from an Offer plus optional company
 * details. The factory on LoadedState fills in defaults for missing values, so views reading it
 * deal with fewer nulls.
 */
package unnamed

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.companies.CompanyDetailsInfo
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferCondition
import com.redmadrobot.domain.model.offer.OfferStatusMessage
import com.redmadrobot.domain.model.offer.OfferType
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import com.redmadrobot.domain.model.offer.SpecialConditionsType
import com.redmadrobot.domain.model.prizes.PrizeParameters
import com.redmadrobot.domain.model.shop.Shop
import org.joda.time.DateTime

/**
 * Defaults to EmptyState, so a newly created view state holds no error and no loaded data.
 */
data class OfferDetailsViewState(val details: OfferDetailsState = OfferDetailsState.EmptyState) {
    sealed class OfferDetailsState {

        object EmptyState : OfferDetailsState()

        /**
         * Carries the failure together with a flag telling the view whether to show an alert for
         * it.
         */
        data class Error(val error: Throwable, val showAlert: Boolean) : OfferDetailsState()

        /**
         * This is a plain class, not a data class, so two LoadedState values with identical fields
         * are still unequal unless they are the same instance.
         */
        class LoadedState(
            val companyName: String,
            val avatarUrl: String?,
            val categoryName: String,
            val offerId: String,
            val offerName: String,
            val conditions: List<OfferCondition>,
            val siteUrl: String?,
            val rules: String,
            val promoRulesUrl: String?,
            val offerType: OfferType,
            val cashbackAmount: String?,
            val company: Company,
            val offers: List<Offer>?,
            val shops: List<Shop>,
            val textConditions: String?,
            val startDate: DateTime,
            val participantLabelState: ParticipantLabelState,
            val specialConditionsType: SpecialConditionsType?,
            val ageConditionsText: String?,
            val isParticipating: Boolean,
            val isPrizePromo: Boolean,
            val prizeParameters: PrizeParameters?,
            val significantInformationVisible: Boolean,
            val statusMessage: OfferStatusMessage?,
            val isFavorite: Boolean
        ) : OfferDetailsState() {

            companion object {
                /**
                 * Company name, avatar, site and category come from the offer itself. The
                 * company's other offers and its shop list come from companyDetailsInfo, which may
                 * be null. The participation, label, significant-information and status values are
                 * passed through unchanged.
                 */
                fun create(
                    offer: Offer,
                    participantLabelState: ParticipantLabelState,
                    companyDetailsInfo: CompanyDetailsInfo?,
                    isOfferParticipating: Boolean,
                    significantInformationVisible: Boolean,
                    statusMessage: OfferStatusMessage?
                ): LoadedState {
                    // Null conditions become an empty list and null rules an empty string. Shops
                    // fall back to an empty list when companyDetailsInfo, its shopPage or the page
                    // content is null, while offers simply stay null in that case.
                    // ageConditionsText is kept only when it has non-blank text: for example "  "
                    // becomes null and "18+" is kept.
                    return LoadedState(
                        companyName = offer.company.name,
                        avatarUrl = offer.company.avatarUrl,
                        categoryName = offer.category.name,
                        offerId = offer.id,
                        offerName = offer.name,
                        conditions = offer.conditions ?: emptyList(),
                        siteUrl = offer.company.siteUrl,
                        rules = offer.rules ?: "",
                        promoRulesUrl = offer.promoRulesUrl,
                        offerType = offer.offerType,
                        cashbackAmount = offer.cashbackAmount,
                        company = offer.company,
                        offers = companyDetailsInfo?.offers,
                        shops = companyDetailsInfo?.shopPage?.content ?: emptyList(),
                        textConditions = offer.textConditions,
                        startDate = offer.startDate,
                        participantLabelState = participantLabelState,
                        specialConditionsType = offer.specialConditionsType,
                        ageConditionsText = offer.ageConditionsText.takeIf { it.isNullOrBlank().not() },
                        isParticipating = isOfferParticipating,
                        isPrizePromo = offer.prizePromo,
                        prizeParameters = offer.prizeParameters,
                        significantInformationVisible = significantInformationVisible,
                        statusMessage = statusMessage,
                        isFavorite = offer.favorite
                    )
                }
            }
        }
    }
}
