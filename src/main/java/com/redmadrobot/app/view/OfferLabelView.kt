/*
 * Styles a LabelView as an offer tag from three flags and can show a warning mark as its left
 * icon. Setting active, personalOffer or outlineStyle reruns updateStyle, which picks one
 * background drawable, background color and content color and hands them to applyStyle. The
 * default flag values are not styled at construction, so the look first changes when one of the
 * flags is assigned.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.redmadrobot.app.R

class OfferLabelView(
    context: Context,
    attrs: AttributeSet?
) : LabelView(context, attrs, 0) {

    var personalOffer: Boolean = false
        set(value) {
            field = value
            updateStyle()
        }

    var outlineStyle: Boolean = false
        set(value) {
            field = value
            updateStyle()
        }

    var active: Boolean = true
        set(value) {
            field = value
            updateStyle()
        }

    /**
     * Only the left icon is swapped here; colors stay as the last applyStyle call left them.
     */
    var needToShowMark: Boolean = false
        set(value) {
            field = value
            if (value) setLeftIcon(R.drawable.ic_exclamation_mark_round_filled_16)
            else setLeftIcon(null)
        }

    fun updateStyle() {
        // Branches are checked in order, so an inactive label gets the disabled look whatever the
        // other flags are: active=false with personalOffer=true and outlineStyle=true takes the
        // first branch. The last four branches cover every combination of the two remaining flags,
        // so some style is always applied.
        when {
            !active -> applyStyle(
                R.drawable.background_offer_item,
                R.color.caramel,
                R.color.text_disabled
            )

            personalOffer && !outlineStyle -> applyStyle(
                R.drawable.background_offer_item,
                android.R.color.white,
                android.R.color.black
            )

            personalOffer && outlineStyle -> applyStyle(
                R.drawable.background_text_label,
                android.R.color.white,
                android.R.color.white
            )

            !personalOffer && !outlineStyle -> applyStyle(
                R.drawable.background_offer_item,
                R.color.text_primary,
                android.R.color.white
            )

            !personalOffer && outlineStyle -> applyStyle(
                R.drawable.background_text_label,
                R.color.text_primary,
                R.color.text_primary
            )
        }
    }

    fun applyStyle(
        @DrawableRes backgroundResId: Int,
        @ColorRes backgroundColor: Int,
        @ColorRes contentColor: Int
    ) {
        // One content color is shared by the text, the left icon and the progress spinner, so all
        // three match in every style.
        setTextColor(ContextCompat.getColor(context, contentColor))
        leftIcon.setColorFilter(
            context.getColor(contentColor),
            PorterDuff.Mode.SRC_IN
        )
        setBackgroundResource(backgroundResId)
        setBackgroundColor(context.getColor(backgroundColor))
        progressBar.indeterminateDrawable.setColorFilter(
            context.getColor(contentColor),
            PorterDuff.Mode.SRC_IN
        )
    }
}
