/*
 * The constructor parameters are plain parameters, not properties, so the base class keeps none of
 * them. Subclasses supply the values through the abstract properties they override.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.OfferStatusMessage
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import com.redmadrobot.domain.model.offer.SpecialConditionsType

/**
 * What every offer card shows: the header texts, the category and participation labels, the
 * participation button state and the favourite flag with its click.
 */
abstract class BaseOfferViewData(
    offerId: String,
    title: String,
    subtitle: String,
    iconUrl: String?,
    description: String,
    categoryText: String,
    participantLabelText: String?,
    isParticipationActive: Boolean,
    participantLabelState: ParticipantLabelState?,
    onAcceptOfferClickCallback: (() -> Unit)?,
    buttonState: OfferDetailsButtonState.ButtonState,
    specialConditionsType: SpecialConditionsType?,
    ageConditionsText: String?,
    personalCardBackgroundUrl: String?,
    isPersonalOffer: Boolean,
    userHasSupremeStatus: Boolean,
    isMomentaryPrize: Boolean,
    statusMessage: OfferStatusMessage?,
    isFavorite: Boolean,
    onFavoriteClicked: () -> Unit
) : PromoModel, LabelPresenter {

    abstract val categoryText: String
    abstract val participantLabelText: String?
    abstract val isParticipationActive: Boolean
    /**
     * A null callback here makes action() return null as well.
     */
    abstract val onAcceptOfferClickCallback: (() -> Unit)?
    abstract val isFavorite: Boolean
    abstract val onFavoriteClicked: () -> Unit

    /**
     * Runs the onFavoriteClicked callback the subclass provides; isFavorite is not changed here.
     */
    fun onFavoriteClick() = onFavoriteClicked()

    /**
     * Returns the accept-offer callback itself without calling it, so the caller decides when, or
     * whether, to run it.
     */
    override fun action() = onAcceptOfferClickCallback
}
