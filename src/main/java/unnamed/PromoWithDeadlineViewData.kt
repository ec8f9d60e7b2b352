/*
 * View data for a promo offer card with a deadline. It forwards all twenty base offer fields to
 * BaseOfferViewData in order and adds two display flags of its own, showDeadlineBlock and
 * showFromParentOffer, which the parent never receives.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.OfferStatusMessage
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import com.redmadrobot.domain.model.offer.SpecialConditionsType

/**
 * As a data class, equals and hashCode include both callback properties and the two extra flags,
 * so instances differing only in their lambda objects compare by those lambdas' own equality.
 */
data class PromoWithDeadlineViewData(
    val offerId: String,
    val title: String,
    val subtitle: String,
    val iconUrl: String?,
    val description: String,
    override val categoryText: String,
    override val participantLabelText: String?,
    override val isParticipationActive: Boolean,
    val participantLabelState: ParticipantLabelState?,
    override val onAcceptOfferClickCallback: (() -> Unit)?,
    val buttonState: OfferDetailsButtonState.ButtonState,
    val specialConditionsType: SpecialConditionsType?,
    val ageConditionsText: String?,
    val personalCardBackgroundUrl: String?,
    val isPersonalOffer: Boolean,
    val userHasSupremeStatus: Boolean,
    val isMomentaryPrize: Boolean,
    val statusMessage: OfferStatusMessage?,
    override val isFavorite: Boolean,
    override val onFavoriteClicked: () -> Unit,
    val showDeadlineBlock: Boolean,
    val showFromParentOffer: Boolean
) : BaseOfferViewData(
    offerId,
    title,
    subtitle,
    iconUrl,
    description,
    categoryText,
    participantLabelText,
    isParticipationActive,
    participantLabelState,
    onAcceptOfferClickCallback,
    buttonState,
    specialConditionsType,
    ageConditionsText,
    personalCardBackgroundUrl,
    isPersonalOffer,
    userHasSupremeStatus,
    isMomentaryPrize,
    statusMessage,
    isFavorite,
    onFavoriteClicked
)
