/*
 * A list-row item that shows a nested RecyclerView of cards, one per MirPassCardItem, plus a title
 * or an empty-state text. createViewHolder gives the nested list a layout manager and attaches
 * this item's single shared adapter. bind then replaces the adapter's items with one card per
 * pass, each wired to the click callback, and toggles the title and empty text. Equality and
 * hashing depend only on passList.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

class MirPassListItem(
        val passList: List<MirPassCardItem>,
        val showEmptyText: Boolean,
        val click: (MirPassCardItem) -> Unit
) : Item<ItemViewHolder>() {
    override fun getLayoutId() = R.layout.item_mir_pass_list

    val key: String
        get() = "$showEmptyText"

    val adapter = BannersAdapter<ItemViewHolder>()

    /**
     * Compares passes element by element, ignoring showEmptyText and click, so items differing
     * only in those count as equal.
     */
    override fun equals(other: Any?): Boolean = if (other is MirPassListItem) {
        passList.toTypedArray() contentEquals other.passList.toTypedArray()
    } else false

    fun getChangePayload(item: Item<*>): Any? =
            if (item is MirPassListItem) item else null

    override fun hashCode(): Int = passList.hashCode()

    override fun createViewHolder(itemView: View): ItemViewHolder {
        val holder = ItemViewHolder(itemView)
        val view = holder.itemView

        view.findViewById<RecyclerView>(R.id.recycler_view)
                .layoutManager = LinearLayoutManager(view.context)

        adapter.add(AttachmentsCollection())
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        return holder
    }

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        adapter.setItems(
                passList.map { data ->
                    MirPassCardAdapterItem(
                            data = data,
                            onClick = click
                    )
                }
        )
        itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The title shows only for a non-empty list with showEmptyText false, and the empty text
        // only for an empty list with showEmptyText true; other combinations hide both.
        itemView.findViewById<TextView>(R.id.fragment_mir_pass_list_title).visibility =
                if (passList.isNotEmpty() && !showEmptyText) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.fragment_mir_pass_list_empty_text).visibility =
                if (passList.isEmpty() && showEmptyText) View.VISIBLE else View.GONE
    }
}
