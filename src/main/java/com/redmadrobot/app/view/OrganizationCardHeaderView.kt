/*
 * Shows an offer or organization header with a logo, a title, a category, a description and an
 * optional label. The first init block inflates the layout and finds the child views. The second
 * init block needs those views, because it reads the styled attributes and picks which description
 * view to show. bind then fills everything from a HeaderData and chooses at most one kind of label
 * and its colors. It sends the description through setDescription, so the choice made at
 * construction decides which view receives every later description.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.offer.SpecialConditionsType
import unnamed.linkifyTextDefaults
import unnamed.replaceNewlinesWithBr
import unnamed.setLogoFromUrl

class OrganizationCardHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val logo: ImageView
    private val title: TextView
    private val category: TextView
    private val descriptionTextView: TextView
    private val descriptionExpandableTextView: ExpandableTextView
    private val labelIcon: ImageView
    private val label: LinearLayout

    /**
     * Holds the label background, icon and text. bind hides it first and shows it again only when
     * one of the label branches applies.
     */
    private val labelGroup: View

    private val supremeText: TextView

    /**
     * Set only in init, from whether the hintDescription attribute is present. setDescription and
     * setDescriptionColor branch on it.
     */
    private var isExpandable: Boolean = false

    /**
     * The expandable view gets the raw text. The plain view gets the text after
     * replaceNewlinesWithBr and then linkifyTextDefaults, in that order.
     */
    private fun setDescription(text: String) {
        if (isExpandable) {
            descriptionExpandableTextView.text = text
        } else {
            descriptionTextView.text = text.replaceNewlinesWithBr().linkifyTextDefaults()
        }
    }

    /**
     * Must run before the next init block, which uses the description views found here; Kotlin
     * runs init blocks in source order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.v_offer_header_view, this, true)
        logo = findViewById(R.id.logo)
        title = findViewById(R.id.title)
        category = findViewById(R.id.category)
        descriptionTextView = findViewById(R.id.description)
        descriptionExpandableTextView = findViewById(R.id.descriptionExpandable)
        labelIcon = findViewById(R.id.labelIcon)
        label = findViewById(R.id.label)
        labelGroup = findViewById(R.id.labelGroup)
        supremeText = findViewById(R.id.specialPrice)
    }

    init {
        orientation = HORIZONTAL

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrganizationCardHeaderView)
        // An absent text attribute becomes an empty string, so setDescription below never receives
        // null.
        val description = typedArray.getString(R.styleable.OrganizationCardHeaderView_text) ?: ""

        // Only the presence of hintDescription is checked, not its value. Exactly one of the two
        // description views is made visible.
        if (typedArray.hasValue(R.styleable.OrganizationCardHeaderView_hintDescription)) {
            isExpandable = true
            descriptionExpandableTextView.visibility = View.VISIBLE
        } else {
            descriptionTextView.visibility = View.VISIBLE
        }
        setDescription(description)
        typedArray.recycle()
    }

    fun bind(offerHeaderViewData: HeaderData) {
        logo.setLogoFromUrl(offerHeaderViewData.logoUrl, cornerRadius = offerHeaderViewData.roundedCornerDp)
        // Reset on every bind so a reused header does not keep an earlier label.
        labelGroup.visibility = View.GONE
        title.text = offerHeaderViewData.title
        category.text = offerHeaderViewData.category
        // Passes color resource ids, which setTextColor resolves: white for a personal offer,
        // black otherwise.
        setTextColor(
            if (offerHeaderViewData.isPersonalOffer) {
                android.R.color.white
            } else {
                android.R.color.black
            }
        )

        // When showFromParentOffer is true, no label is shown.
        if (!offerHeaderViewData.showFromParentOffer) {
            val ageConditionsText = offerHeaderViewData.ageConditionsText
            val specialConditionsType = offerHeaderViewData.specialConditionsType
            val isPersonalOffer = offerHeaderViewData.isPersonalOffer

            // Age text wins: if both it and specialConditionsType are set, only the age label is
            // drawn.
            when {
                ageConditionsText != null -> {
                    labelGroup.visibility = View.VISIBLE
                    // Clears any icon left by an earlier special-conditions bind.
                    labelIcon.setImageDrawable(null)

                    val labelColor: Int
                    val labelTextColor: Int

                    if (isPersonalOffer) {
                        labelColor = context.getColor(android.R.color.white)
                        labelTextColor = context.getColor(R.color.dark_grey)
                    } else {
                        labelColor = context.getColor(R.color.special_condition_label)
                        labelTextColor = context.getColor(R.color.offer_card)
                    }

                    label.setBackgroundResource(R.drawable.label_drawable)
                    label.background.setTint(labelColor)

                    // Cut at 25 characters, so a 30-character age text shows its first 25
                    // characters plus an ellipsis.
                    supremeText.setTruncatedText(
                        ageConditionsText, 25
                    )
                    supremeText.setTextColor(labelTextColor)
                }
                specialConditionsType != null -> {
                    labelGroup.visibility = View.VISIBLE

                    val labelColor: Int
                    val labelTextColor: Int
                    val iconColor: Int
                    val iconDrawableId = R.drawable.ic_tv_24

                    // These hold color resource ids, not resolved colors. They are resolved with
                    // context.getColor when applied below.
                    iconColor = if (isPersonalOffer) {
                        labelColor = R.color.offer_card
                        labelTextColor = R.color.dark_grey
                        R.color.dark_grey
                    } else {
                        labelColor = R.color.dark_grey
                        labelTextColor = R.color.offer_card
                        R.color.offer_card
                    }

                    val iconDrawable = ContextCompat.getDrawable(context, iconDrawableId)

                    // Maps by ordinal: 0 gives the full-inclusive string and 1 the top-inclusive
                    // one. Any other ordinal throws NoWhenBranchMatchedException.
                    @StringRes val labelStringId = when (specialConditionsType.ordinal) {
                        0 -> R.string.special_conditions_inclusive_full
                        1 -> R.string.special_conditions_inclusive_top
                        else -> throw NoWhenBranchMatchedException()
                    }

                    label.setBackgroundResource(R.drawable.rounded_stroke)
                    label.background.setTint(context.getColor(labelColor))
                    supremeText.setTruncatedText(context.getString(labelStringId), 25)
                    labelIcon.setImageDrawable(iconDrawable)
                    labelIcon.setColorFilter(context.getColor(iconColor))
                    supremeText.setTextColor(context.getColor(labelTextColor))
                }
            }
        }
        // Runs whether or not a label was drawn, using the expandable-or-plain choice made at
        // construction.
        setDescription(offerHeaderViewData.description)
    }

    // Cuts the text to max characters and appends an ellipsis when it is longer.
    fun TextView.setTruncatedText(firstSpecialCondition: String?, max: Int) {
        // Null passes through unchanged. A text of exactly max characters is kept whole, so with
        // max 25 a 26-character text becomes 25 characters plus the ellipsis.
        val text = if (firstSpecialCondition != null && firstSpecialCondition.length > max) {
            firstSpecialCondition.substring(0, max) + "…"
        } else {
            firstSpecialCondition
        }

        this.text = text
    }

    /**
     * Tints the existing background instead of replacing it, so its drawable shape stays. Here
     * color is a resolved color int.
     */
    override fun setBackgroundColor(color: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    }

    /**
     * The expandable view receives color as given. The plain view resolves it as a color resource
     * id through context.getColor.
     */
    fun setDescriptionColor(color: Int) {
        if (isExpandable) {
            descriptionExpandableTextView.setTextColor(color)
        } else {
            descriptionTextView.setTextColor(context.getColor(color))
        }
    }

    /**
     * Takes a color resource id and applies it only to the title and the plain description view.
     */
    fun setTextColor(color: Int) {
        title.setTextColor(context.getColor(color))
        descriptionTextView.setTextColor(context.getColor(color))
    }

    data class HeaderData(
        val logoUrl: String?,
        val roundedCornerDp: Int,
        val title: String,
        val category: String,
        val description: String,
        val isPersonalOffer: Boolean,
        val specialConditionsType: SpecialConditionsType?,
        val showFromParentOffer: Boolean,
        val ageConditionsText: String?
    ) {
        override fun toString(): String {
            return "OrganizationCardHeaderViewData(" +
                    "logoUrl=$logoUrl, " +
                    "roundedCornerDp=$roundedCornerDp, " +
                    "title=$title, " +
                    "category=$category, " +
                    "description=$description, " +
                    "isPersonalOffer=$isPersonalOffer, " +
                    "specialConditionsType=$specialConditionsType, " +
                    "showFromParentOffer=$showFromParentOffer, " +
                    "ageConditionsText=$ageConditionsText" +
                    ")"
        }

    }
}
