/*
 * Partner block that inflates its layout into itself and lets the caller attach a click action to
 * the partner card.
 */
package com.redmadrobot.app.ui.catalog.offers.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.redmadrobot.app.R
import unnamed.throttleClick

class PartnerBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_partner, this, true)
    }

    fun setOnPartnerCardClick(onClick: () -> Unit) {
        // Looks up the card on each call and wraps the action with throttleClick.
        findViewById<CardView>(R.id.view_partner_block_card).throttleClick { onClick() }
    }
}
