/*
 * Shows a bar with an order switch and a filters label. Both click listeners live in nullable
 * fields and are called from throttled handlers wired once in init. Because of this, listeners can
 * be set or replaced at any time after construction, and clicks before that are ignored by the
 * null-safe invoke. The order and count setters only change displayed text, while
 * setOfferOrderSwitchEnabled changes both enablement and colors.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.offer.OfferOrder
import unnamed.dpToPxInt
import unnamed.getColorCompat
import unnamed.throttleClick

class OfferOrderWithFiltersView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var offerOrderSwitchClickListener: ((View) -> Unit)? = null

    private var filtersClickListener: (() -> Unit)? = null

    fun setOfferOrder(offerOrder: OfferOrder?) {

        // Both null and every order other than DEFAULT show the activation-date label.
        val orderNameResId = when (offerOrder) {
            OfferOrder.DEFAULT -> R.string.offer_order_by_cashback
            else -> R.string.offer_order_by_activation_date
        }

        findViewById<TextView>(R.id.item_filters_order_switch).text =
            context.getString(orderNameResId)
    }

    fun setOfferOrderSwitchEnabled(isEnabled: Boolean) {
        with(findViewById<TextView>(R.id.item_filters_order_switch)) {

            // Inside with, the bare name would mean the parameter, so this. is needed to reach the
            // TextView's property.
            this.isEnabled = isEnabled

            val colorId = if (isEnabled) R.color.text_primary else R.color.text_disabled

            setTextColor(context.getColorCompat(colorId))
            // The compound drawables get the same color as the text, so any icon on the switch
            // dims together with it.
            compoundDrawableTintList = context.getColorStateList(colorId)
        }
    }

    fun setOnFiltersClickListener(onFiltersClickListener: () -> Unit) {
        filtersClickListener = onFiltersClickListener
    }

    fun setOnOfferOrderSwitchClickListener(onOfferOrderSwitchClickListener: (View) -> Unit) {
        offerOrderSwitchClickListener = onOfferOrderSwitchClickListener
    }

    /**
     * A count of 3 formats offer_filters_selected with 3, and 0 shows offer_filters_not_selected;
     * any other value, negatives included, takes the formatted branch.
     */
    fun setSelectedFiltersCount(selectedFiltersCount: Int) {
        findViewById<LabelView>(R.id.item_filters_label_view).setText(
            if (selectedFiltersCount != 0) {
                context.getString(R.string.offer_filters_selected, selectedFiltersCount)
            } else {
                context.getString(R.string.offer_filters_not_selected)
            })
    }

    init {
        View.inflate(context, R.layout.item_offers_filters, this)

        // Only the bottom edge is padded, using the shared companion value.
        setPadding(0, 0, 0, padding)

        findViewById<TextView>(R.id.item_filters_order_switch).apply {
            throttleClick {
                // Inside apply, this is the switch TextView, so the listener receives the switch
                // rather than the whole bar.
                offerOrderSwitchClickListener?.invoke(this)
            } }

        findViewById<LabelView>(R.id.item_filters_label_view)
            .throttleClick {
                filtersClickListener?.invoke()
            }
    }

    companion object {
        /**
         * Computed once when the companion is first used and shared by all instances.
         */
        val padding = 12.dpToPxInt()
    }
}
