/*
 * Shows a row with a radio icon and a title, inflated from item_payout_method. The checked flag
 * swaps the icon between on and off drawables. The title can come from the title XML attribute,
 * from a string resource or from plain text.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.annotation.StringRes
import com.redmadrobot.app.R

class OfferRadioButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * An unchanged value does nothing. Since the field starts false, the icon stays as the layout
     * defines it until checked first becomes true.
     */
    var checked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                val src = if (value) R.drawable.ic_radio_button_on else R.drawable.ic_radio_button_off
                findViewById<ImageView>(R.id.item_offer_icon).setImageResource(src)

            }
        }

    /**
     * A null id passes null on to the CharSequence overload, which clears the title.
     */
    fun setTitle(@StringRes titleRes: Int?) {
        setTitle(titleRes?.let { context.getString(it) })
    }

    fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.item_offer_text).text = title
    }

    init {
        View.inflate(context, R.layout.item_payout_method, this)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.OfferRadioButtonView,
            defStyleAttr, 0
        ).apply {
            // Checking hasValue keeps the layout's own text when the attribute is absent.
            if (hasValue(R.styleable.OfferRadioButtonView_title)) {
                setTitle(getString(R.styleable.OfferRadioButtonView_title))
            }
            recycle()
        }

        setBackgroundResource(R.drawable.background_radio_button_view)
    }
}
