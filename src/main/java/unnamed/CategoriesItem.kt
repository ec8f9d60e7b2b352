/*
 * Adapter row that holds a nested RecyclerView of category items. Each item owns one
 * BannersAdapter. Creating a view holder attaches that adapter and a start-gravity snap helper to
 * the inner list, and keeps the list in recyclerView. bind then pushes categoryItems into whatever
 * BannersAdapter the inner list carries.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Only categoryItems is in the constructor, so data-class equality, hashCode and copy take only
 * that property into account; adapter and recyclerView are not compared.
 */
data class CategoriesItem(
    var categoryItems: List<CategoryItem>
) : AdapterItem() {

    /**
     * One adapter per item instance, shared by every holder this item creates.
     */
    val adapter = BannersAdapter<ItemViewHolder>()

    var recyclerView: RecyclerView? = null

    // layout resource id
    override fun getItemId(): Long = 2131558572L

    override fun getLayoutId(): Int {
        return 2131558572
    }

    override fun createViewHolder(itemView: View): ItemViewHolderBase {
        return initViewHolder(itemView)
    }

    internal fun initViewHolder(itemView: View): ViewContainerHolder {
        return ViewContainerHolder(itemView).apply {
            recyclerView = (containerView.findViewById<View>(R.id.item_categories_recycler) as RecyclerView).apply {
                adapter = this@CategoriesItem.adapter
                PositionSnapHelper(Gravity.START).attachToRecyclerView(this)
            }
        }
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        // If the inner list's adapter is not a BannersAdapter, the safe cast yields null and bind
        // does nothing.
        viewHolder as ViewContainerHolder

        (viewHolder.containerView.findViewById<RecyclerView>(R.id.item_categories_recycler)
            .adapter as? BannersAdapter<*>
            )?.setItems(categoryItems)
    }

}
