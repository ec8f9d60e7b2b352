/*
 * Binds one Offer into a PromoViewWithDeadline row of a list. bindViewHolder maps the offer and
 * the item's flags into PromoWithDeadlineViewData, choosing texts from enum ordinals, and wires
 * three OfferItemCallback instances that receive this item. The adapter's item id comes from the
 * offer id alone. equals and hashCode, however, cover every constructor property, callbacks
 * included, so both must change together when a property is added.
 */
package unnamed

import com.redmadrobot.app.view.PromoViewWithDeadline
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.OfferStatus
import com.redmadrobot.domain.model.offer.OfferStatusMessage
import com.redmadrobot.domain.model.offer.ParticipantLabelState
import com.redmadrobot.domain.model.offer.SpecialConditionsType

data class OfferItem(
    val offer: Offer,
    val participantLabelState: ParticipantLabelState,
    val statusMessage: OfferStatusMessage?,
    val onOfferClick: (Offer) -> Unit,
    val onAcceptOfferClick: ((Offer) -> Unit)?,
    val onFavoriteClick: (Boolean) -> Unit = {},
    val showDeadlineBlock: Boolean,
    val buttonState: OfferDetailsButtonState.ButtonState = OfferDetailsButtonState.ButtonState.DefaultState,
    val isPersonalOffer: Boolean,
    val userHasSupremeStatus: Boolean,
    val showFromParentOffer: Boolean = false
) : BaseTaskItem() {

    // Call this only with a holder whose containerView was inflated from layoutRes. Nothing is
    // cached, so each rebind rebuilds the view data from the current properties.
    override fun bindViewHolder(viewHolder: ItemViewHolderBase, position: Int) {
        // The cast throws ClassCastException unless the holder's view is a PromoViewWithDeadline.
        with(viewHolder) {
            val view = containerView as PromoViewWithDeadline
            // isParticipationActive is true for an ACTIVE or CREATED offer the user may join
            // (supreme status, or not ONLY_FOR_PREMIUM), and always when already PARTICIPATING. A
            // blank ageConditionsText is passed as null.
            view.bindPromoWithDeadline(
                PromoWithDeadlineViewData(
                    offerId = offer.id,
                    title = offer.company.name,
                    categoryText = offer.category.name,
                    iconUrl = offer.company.avatarUrl,
                    subtitle = offer.name,
                    // label text depends on the position of the offer type
                    description = view.context.run {
                        // Ordinals 0 and 1 format their resource string with cashbackAmount, and a
                        // null amount becomes empty text. Ordinal 2 uses common_global_other. Any
                        // further ordinal throws NoWhenBranchMatchedException, so a new offer type
                        // needs a branch here.
                        when (offer.offerType.ordinal) {
                            0 -> getString(2131887169).format(offer.cashbackAmount.orEmpty())
                            1 -> getString(2131886848).format(offer.cashbackAmount.orEmpty())
                            2 -> getString(R.string.common_global_other)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    },
                    participantLabelText = if (showFromParentOffer) null else view.context.run {
                        // This is skipped entirely when showFromParentOffer is set. Otherwise
                        // ordinal 0 shows the activated text, 1 the assigned text and 2 no label,
                        // and any added state throws.
                        when (participantLabelState.ordinal) {
                            0 -> getString(R.string.discounts_cashback_offer_activated)
                            1 -> getString(R.string.discounts_cashback_offer_assigned)
                            2 -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    },
                    isParticipationActive = (offer.status == OfferStatus.ACTIVE || offer.status == OfferStatus.CREATED)
                            && (userHasSupremeStatus || offer.specialConditionsType != SpecialConditionsType.ONLY_FOR_PREMIUM)
                            || participantLabelState == ParticipantLabelState.PARTICIPATING,
                    participantLabelState = participantLabelState,
                    onAcceptOfferClickCallback = OfferItemCallback(0, this@OfferItem),
                    buttonState = buttonState,
                    specialConditionsType = offer.specialConditionsType,
                    ageConditionsText = offer.ageConditionsText?.takeIf { it.isBlank().not() },
                    personalCardBackgroundUrl = offer.backgroundUrl,
                    isPersonalOffer = isPersonalOffer,
                    userHasSupremeStatus = userHasSupremeStatus,
                    isMomentaryPrize = offer.prizePromo,
                    statusMessage = statusMessage,
                    isFavorite = offer.favorite,
                    onFavoriteClicked = OfferItemCallback(1, this@OfferItem),
                    showDeadlineBlock = showDeadlineBlock,
                    showFromParentOffer = showFromParentOffer
                )
            )
            // One OfferItemCallback class serves all three handlers, told apart by index: 0 where
            // the accept callback goes, 1 for favourite, and 2 for this throttled click on the
            // whole row.
            containerView.throttleClick(action = OfferItemCallback(2, this@OfferItem))
        }
    }

    override val layoutRes: Int get() = R.layout.item_offer

    // Equal offer ids always give the same item id, but distinct ids may share a hash and collide.
    override fun getItemId(): Long = offer.id.hashCode().toLong()

    // Callback fields count too, so items whose handlers are distinct lambda instances compare
    // unequal even when the offer is the same.
    override fun equals(other: Any?): Boolean = this === other || (other is OfferItem &&
            offer == other.offer &&
            participantLabelState == other.participantLabelState &&
            statusMessage == other.statusMessage &&
            onOfferClick == other.onOfferClick &&
            onAcceptOfferClick == other.onAcceptOfferClick &&
            onFavoriteClick == other.onFavoriteClick &&
            showDeadlineBlock == other.showDeadlineBlock &&
            buttonState == other.buttonState &&
            isPersonalOffer == other.isPersonalOffer &&
            userHasSupremeStatus == other.userHasSupremeStatus &&
            showFromParentOffer == other.showFromParentOffer)

    // This mirrors equals with the usual 31-multiplier scheme: null fields add 0, and booleans add
    // 1 or 0, so equal items hash equally.
    override fun hashCode(): Int {
        var result = offer.hashCode()
        result = 31 * result + participantLabelState.hashCode()
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        result = 31 * result + onOfferClick.hashCode()
        result = 31 * result + (onAcceptOfferClick?.hashCode() ?: 0)
        result = 31 * result + onFavoriteClick.hashCode()
        result = 31 * result + (if (showDeadlineBlock) 1 else 0)
        result = 31 * result + buttonState.hashCode()
        result = 31 * result + (if (isPersonalOffer) 1 else 0)
        result = 31 * result + (if (userHasSupremeStatus) 1 else 0)
        result = 31 * result + (if (showFromParentOffer) 1 else 0)
        return result
    }
}
