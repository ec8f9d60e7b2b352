/*
 * List item for the offer-order and filters view. bind looks up the view in the holder, then sets
 * the offer order, the selected filter count and both click listeners. It keeps the bound view in
 * the view field.
 */
package unnamed

import android.view.View
import com.redmadrobot.app.view.OfferOrderWithFiltersView
import com.redmadrobot.domain.model.offer.OfferOrder

class OfferOrderItem(
    private val offerOrder: OfferOrder?,
    private val selectedFiltersCount: Int,
    private val onOfferOrderClick: (View) -> Unit,
    private val onFilterClick: () -> Unit,
) : AdapterItem() {

    var view: OfferOrderWithFiltersView? = null

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        val holder = viewHolder
        val view = holder.itemView.findViewById<OfferOrderWithFiltersView>(
            R.id.item_filters_container_offer_order_with_filters_view
        )
        view.setOfferOrder(offerOrder)
        view.setSelectedFiltersCount(selectedFiltersCount)
        view.setOnOfferOrderSwitchClickListener(onOfferOrderClick)
        view.setOnFiltersClickListener(onFilterClick)
        // Re-enables the switch on the view kept from the previous bind before that reference is
        // replaced; on the first bind nothing happens.
        this.view?.setOfferOrderSwitchEnabled(true)
        this.view = view
    }

    override fun getLayoutId() = R.layout.item_filters_container_offer_order_with_filters

    /**
     * The layout id doubles as the item id, so all items of this type share one id.
     */
    override fun getItemId() = R.layout.item_filters_container_offer_order_with_filters.toLong()

}
