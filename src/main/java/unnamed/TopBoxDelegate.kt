/*
 * Adapter item whose view holds a nested RecyclerView of banners. createViewHolder sets up that
 * list once with a BannersAdapter and a TopBoxLayoutManager, and bind then pushes this delegate's
 * items into them.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.ui.feed.recycler.TopBoxLayoutManager

class TopBoxDelegate(val items: List<AdapterItem>) : AdapterItem() {

    override fun createViewHolder(itemView: View): ItemViewHolderBase {
        return createTopBoxHolder(itemView)
    }

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        // Only holders built by createTopBoxHolder work, because any other holder type throws
        // ClassCastException here.
        val wrapperViewHolder = holder as ViewContainerHolder
        val bannerBlogView = wrapperViewHolder.view
        val recyclerView = bannerBlogView.findViewById<RecyclerView>(R.id.item_top_box_list_recycler)
        (recyclerView.adapter as? BannersAdapter<*>)?.setItems(items)
        (recyclerView.layoutManager as? TopBoxLayoutManager)?.apply {
            // Scrolls back to the first item, since a recycled holder otherwise keeps the offset
            // from its previous binding.
            scrollToPosition(0)
            // Uses one span per item, so three items give spanCount 3.
            spanCount = items.size
        }
    }

    // Layout resource id of the top box item
    override fun getLayoutId(): Int = 2131558638

    /**
     * Returns the same constant as the layout id.
     */
    override fun getItemId(): Long = 2131558638L

    internal fun createTopBoxHolder(itemView: View): ViewContainerHolder {
        val wrapperViewHolder = ViewContainerHolder(itemView)
        val bannerBlogView = wrapperViewHolder.itemView
        wrapperViewHolder.view.findViewById<RecyclerView>(R.id.item_top_box_list_recycler).adapter =
            BannersAdapter<ItemViewHolder>()
        wrapperViewHolder.view.findViewById<RecyclerView>(R.id.item_top_box_list_recycler).run {
            layoutManager = TopBoxLayoutManager(bannerBlogView.context)
        }
        return wrapperViewHolder
    }
}
