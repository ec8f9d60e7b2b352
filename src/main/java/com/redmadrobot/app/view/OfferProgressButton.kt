/*
 * Colors a ProgressButton for offers according to OfferButtonStyle and greys it out when disabled.
 * Assigning buttonStyle reapplies the style at once. setButtonEnabled reapplies it only for true,
 * so the chosen style is kept while the button is disabled and comes back when it is enabled. Init
 * applies the NORMAL default and makes the progress bar white.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.offer.OfferButtonStyle

class OfferProgressButton(
    context: Context,
    attrs: AttributeSet?
) : ProgressButton(context, attrs, 0, 0) {

    var buttonStyle: OfferButtonStyle = OfferButtonStyle.NORMAL
        set(value) {
            field = value
            setStyle(value)
        }

    init {
        setStyle(buttonStyle)

        setProgressBarColor(android.R.color.white)
    }

    /**
     * A null argument leaves isEnabled unchanged but still takes the disabled branch, so the
     * button looks disabled while staying clickable if it was enabled.
     */
    fun setButtonEnabled(enabled: Boolean?) {

        enabled?.let { isEnabled = it }

        if (enabled == true) {
            setStyle(buttonStyle)
        } else {
            setButtonContentColor(R.color.text_disabled)
            setBackgroundResource(R.drawable.background_not_accent_button)
            // Both icons are cleared in the disabled look, and enabling again through setStyle
            // does not set them back.
            setStartIcon(null)
            setEndIcon(null)
        }
    }

    fun setStyle(type: OfferButtonStyle) {
        // Styles are told apart by their position in OfferButtonStyle
        val contentColorId = when (type.ordinal) {
            // Ordinal 2 and any ordinal above 3 fall into the else branch with the activated
            // background.
            0 -> {
                setBackgroundResource(R.drawable.background_dark_filled_button)
                android.R.color.white
            }
            1 -> {
                setBackgroundResource(R.drawable.background_primary_filled_button)
                R.color.text_primary
            }
            3 -> {
                setButtonContentColor(R.color.text_disabled)
                setBackgroundResource(R.drawable.background_not_accent_button)
                R.color.text_disabled
            }
            else -> {
                setBackgroundResource(R.drawable.background_offer_button_activated)
                R.color.text_primary
            }
        }
        // Each branch sets the background as a side effect and yields a color id. That color then
        // tints the text and the left icon, while the end icon is left untinted.
        val contentColor = ContextCompat.getColor(context, contentColorId)
        findViewById<TextView>(R.id.view_progress_button_text).setTextColor(contentColor)
        findViewById<ImageView>(R.id.view_progress_button_icon_left)
            .setColorFilter(contentColor, PorterDuff.Mode.SRC_IN)
    }
}
