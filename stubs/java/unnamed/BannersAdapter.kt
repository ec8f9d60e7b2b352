// Stands in for groupie (com.xwray.groupie: GroupAdapter, Item, GroupieViewHolder and the
// kotlin-android-extensions Item/GroupieViewHolder), which no registry serves, under the names the
// code gives them: BannersAdapter, Item, AdapterItem, ItemViewHolder, ItemViewHolderBase,
// AttachmentsCollection (groupie Section). Only the members the code calls.
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/** groupie GroupieViewHolder: remembers the item bound to it. */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: Item<*>? = null
        internal set
}

/** groupie kotlinandroidextensions GroupieViewHolder: synthetic view lookups on its containerView. */
open class ItemViewHolderBase(override val containerView: View) : ItemViewHolder(containerView), LayoutContainer

/** groupie Group (ItemGroup here): a run of items in a BannersAdapter; tells its adapter when it changes. */
interface ItemGroup {
    fun itemsCount(): Int

    fun getItem(position: Int): Item<*>

    var changeListener: (() -> Unit)?
}

/** groupie Item: one row of a BannersAdapter; the layout id is its view type. */
abstract class Item<VH : ItemViewHolder> : ItemGroup {
    override fun itemsCount() = 1

    override fun getItem(position: Int): Item<*> = this

    override var changeListener: (() -> Unit)? = null

    abstract fun getLayoutId(): Int

    abstract fun bind(holder: VH, position: Int)

    open fun unbind(holder: VH) {}

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = ItemViewHolder(itemView) as VH

    /** Items without an id of their own count as different items. */
    open fun getItemId(): Long = RecyclerView.NO_ID
}

/** groupie kotlinandroidextensions Item. */
abstract class AdapterItem : Item<ItemViewHolderBase>() {
    override fun createViewHolder(itemView: View): ItemViewHolderBase = ViewContainerHolder(itemView)
}

/** groupie Section: a changeable list of items, shown in place inside a BannersAdapter. */
open class AttachmentsCollection : ItemGroup {
    private val items = mutableListOf<Item<*>>()

    override var changeListener: (() -> Unit)? = null

    override fun itemsCount() = items.size

    override fun getItem(position: Int): Item<*> = items[position]

    fun size() = items.size

    fun add(item: Item<*>) {
        items.add(item)
        changeListener?.invoke()
    }

    fun remove(item: Item<*>) {
        items.remove(item)
        changeListener?.invoke()
    }

    fun setItems(newItems: Collection<Item<*>>) {
        items.clear()
        items.addAll(newItems)
        changeListener?.invoke()
    }

    fun update(newItems: Collection<Item<*>>) = setItems(newItems)

    fun clear() = setItems(emptyList())
}

/** groupie GroupAdapter: the items of its groups, one after another, of any layouts. */
open class BannersAdapter<VH : ItemViewHolder> : RecyclerView.Adapter<VH>() {
    private val groups = mutableListOf<ItemGroup>()

    /** groupie OnItemClickListener: a tap on a row's view, with the row's item. */
    var onItemClickListener: ((Item<*>, View) -> Unit)? = null
    val items get() = groups.flatMap { group -> List(group.itemsCount()) { group.getItem(it) } }

    fun add(group: ItemGroup) {
        groups.add(group)
        group.changeListener = { notifyDataSetChanged() }
        notifyDataSetChanged()
    }

    fun addAll(newGroups: Collection<ItemGroup>) = newGroups.forEach(::add)

    fun setItems(newGroups: Collection<ItemGroup>) {
        groups.forEach { it.changeListener = null }
        groups.clear()
        addAll(newGroups)
        notifyDataSetChanged()
    }

    fun update(newGroups: Collection<ItemGroup>) = setItems(newGroups)

    fun clear() = setItems(emptyList())

    fun getItem(position: Int): Item<*> = items[position]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getLayoutId()

    override fun getItemId(position: Int) = items[position].getItemId()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = items.first { it.getLayoutId() == viewType } as Item<VH>
        return item.createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position] as Item<VH>
        holder.item = item
        onItemClickListener?.let { listener -> holder.itemView.setOnClickListener { listener(item, it) } }
        item.bind(holder, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        (holder.item as Item<VH>?)?.unbind(holder)
        holder.item = null
    }
}
