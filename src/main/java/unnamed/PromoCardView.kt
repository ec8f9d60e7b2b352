/*
 * Draws a promo offer card from a PromoModel, which bindPromo requires to be a
 * PromoWithDeadlineViewData. The personal-offer flag picks the background and the favorite tint,
 * and the header is filled from the same data. The category label is colored by that flag or by
 * the special conditions type. The participant label is first set up from the participation state
 * and then overridden by the button state. A favorite tap flips the icon at once and disables it
 * until the next bind.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.redmadrobot.app.view.LabelView
import com.redmadrobot.app.view.OfferLabelView
import com.redmadrobot.app.view.OrganizationCardHeaderView
import com.redmadrobot.domain.model.offer.OfferDetailsButtonState
import com.redmadrobot.domain.model.offer.ParticipantLabelState

abstract class PromoCardView : FrameLayout {

    /**
     * Each child view is looked up once on first access and cached; NONE skips locking, so access
     * is expected from a single thread.
     */
    private val organizationCardHeader: OrganizationCardHeaderView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.organization_card_header) }
    private val categoryLabel: LabelView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.organization_label) }
    private val participantLabel: OfferLabelView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.participant_label) }
    private val prizeImage: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.prize_img) }
    private val favoritesIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.favorite_btn) }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The cast throws ClassCastException for any other PromoModel type; unqualified properties
     * below are read from the cast data through with.
     */
    fun bindPromo(promoModel: PromoModel) = with(promoModel as PromoWithDeadlineViewData) {
        if (isPersonalOffer) {
            // Personal offers load a remote background with a placeholder and tint the favorite
            // icon white.
            findViewById<ImageView>(R.id.background_image_view)
                .setImageFromUrl(
                    personalCardBackgroundUrl,
                    placeholder = R.drawable.bg_default_personal_offer
                )
            favoritesIcon.drawable.setTint(context.getColor(android.R.color.white))
        } else {
            // Clears the image and paints a white background; setTintList(null) removes the white
            // tint a previous personal bind left on the same icon.
            findViewById<ImageView>(R.id.background_image_view).setImageFromUrl(null)
            findViewById<ImageView>(R.id.background_image_view)
                .setBackgroundColor(context.getColor(android.R.color.white))
            favoritesIcon.drawable.setTintList(null)
        }

        organizationCardHeader.bind(
            OrganizationCardHeaderView.HeaderData(
                logoUrl = iconUrl,
                roundedCornerDp = 16,
                title = title,
                category = subtitle,
                description = description,
                isPersonalOffer = isPersonalOffer,
                specialConditionsType = specialConditionsType,
                showFromParentOffer = showFromParentOffer,
                ageConditionsText = ageConditionsText
            )
        )

        categoryLabel.setText(categoryText)
        // Order matters: a personal offer takes its colors even when it also has a special
        // conditions type. A null type makes both ordinal checks false, so it falls to the default
        // colors.
        when {
            isPersonalOffer -> {
                categoryLabel.setBackgroundColor(categoryLabel.context.getColor(2131099981))
                categoryLabel.setTextColor(categoryLabel.context.getColor(android.R.color.white))
            }
            // the first two special condition types share the highlighted colors
            specialConditionsType?.ordinal == 0 || specialConditionsType?.ordinal == 1 -> {
                categoryLabel.setBackgroundColor(categoryLabel.context.getColor(2131099662))
                categoryLabel.setTextColor(categoryLabel.context.getColor(android.R.color.white))
            }
            else -> {
                categoryLabel.setBackgroundColor(categoryLabel.context.getColor(2131099845))
                categoryLabel.setTextColor(categoryLabel.context.getColor(R.color.colorContentDefault))
            }
        }

        // The flags are set even when the label is hidden, and the button-state block below can
        // change them again.
        participantLabel.isVisible = participantLabelText != null
        participantLabel.personalOffer = isPersonalOffer
        participantLabel.active = isParticipationActive
        participantLabel.needToShowMark =
            participantLabelState == ParticipantLabelState.PARTICIPATING
        participantLabel.outlineStyle = participantLabelState == ParticipantLabelState.PARTICIPATING

        // Only PARTICIPATE with active participation gets a real action; every other case sets
        // ReturnUnit, so the action from an earlier bind is replaced.
        participantLabelText?.let { text ->
            participantLabel.setText(text)
            when {
                isParticipationActive && participantLabelState == ParticipantLabelState.PARTICIPATE -> {
                    participantLabel.throttleClick(
                        action = OfferLabelAction(
                            participantLabel,
                            promoModel
                        )
                    )
                }
                else -> participantLabel.throttleClick(action = ReturnUnit)
            }
        }

        // Runs after the participation setup and can override it. For example, Success forces the
        // outline, the mark and the continue text even when the state was PARTICIPATE. Error is
        // matched by type, the other states by equality.
        when (buttonState) {
            OfferDetailsButtonState.ButtonState.Loading -> {
                participantLabel.isLoading = true
                participantLabel.disable()
            }
            OfferDetailsButtonState.ButtonState.Success -> {
                participantLabel.isLoading = false
                participantLabel.outlineStyle = true
                participantLabel.needToShowMark = true
                participantLabel.setText(
                    participantLabel.context.getString(R.string.continue_participate_text))
                participantLabel.setOnClickListener(null)

            }
            is OfferDetailsButtonState.ButtonState.Error -> {
                participantLabel.isLoading = false
                participantLabel.enable()
            }
            OfferDetailsButtonState.ButtonState.DefaultState -> {
                participantLabel.isLoading = false
                participantLabel.needToShowMark =
                    participantLabelState == ParticipantLabelState.PARTICIPATING
                participantLabel.enable()
            }
        }

        prizeImage.isVisible = isMomentaryPrize

        // Re-enables the icon on every bind, which undoes the disabling done by the click handler
        // below.
        updateFavorites(r = this@PromoCardView, isFavorite = isFavorite, isEnabled = true)
        // Reads promoModel.isFavorite at click time, so the icon shows the flipped value. It stays
        // disabled until the next bindPromo call.
        favoritesIcon.throttleClick {
            updateFavorites(r = this@PromoCardView, isFavorite = !promoModel.isFavorite, isEnabled = false)
            promoModel.onFavoriteClick()
        }
    }

    companion object {

        /**
         * Takes the card as r so the companion can reach its private favoritesIcon.
         */
        private fun updateFavorites(
            r: PromoCardView, isFavorite: Boolean, isEnabled: Boolean
        ) {
            r.favoritesIcon.isSelected = isFavorite
            r.favoritesIcon.isEnabled = isEnabled
        }
    }
}
