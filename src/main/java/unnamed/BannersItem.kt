/*
 * Feed list item that shows a horizontal, snapping carousel of banners. The nested RecyclerView is
 * set up once when the view holder is created, and each bind only swaps the carousel's items.
 * Every Banner is wrapped in a BannerItem that shares the same click callback.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.bankpromo.Banner

data class BannersItem(
    private val banners: List<Banner>,
    private val onBannerClick: (Banner) -> Unit
) : AdapterItem() {
    // The layout resource also serves as the item id
    override fun getLayoutId(): Int = 2131558566
    override fun getItemId(): Long = 2131558566

    override fun createViewHolder(view: View): ItemViewHolderBase {
        return buildViewHolder(view)
    }

    private fun buildViewHolder(itemView: View): ViewContainerHolder {
        val viewHolder = ViewContainerHolder(itemView)
        viewHolder.containerView.findViewById<RecyclerView>(ViewResourceIds.item_feed_banners_recycler).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = BannersAdapter<ItemViewHolder>()
            // After a fling, the snap helper settles the banner nearest the center into place.
            LinearSnapHelper().attachToRecyclerView(this)
        }
        return viewHolder
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        val recycler = (viewHolder as ViewContainerHolder).containerView
            .findViewById<RecyclerView>(ViewResourceIds.item_feed_banners_recycler)
        // A new list is built on every bind; if the adapter is not a BannersAdapter, the items are
        // silently not set.
        val banners = banners.map { BannerItem(it, onBannerClick) }
        (recycler.adapter as? BannersAdapter<*>)?.setItems(banners)
    }
}
