/*
 * A list row showing a titled, horizontally snapping RecyclerView of offers with an optional
 * show-all button. Since one recycled row view can be rebound to different sections, bind tags the
 * inner RecyclerView with the section now using it; when taking it over, it saves the previous
 * section's current position and detaches that section's scroll listener. A scroll sets
 * userScrolled, after which getCurrentPosition reports the live first visible item instead of the
 * stored position. createSectionViewHolder gives each view holder its adapter, no animator and a
 * snap helper once.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.domain.model.digest.DigestFilters

class SectionWithHorizontalList(
    val list: List<OfferItem>,
    private var positionToScroll: Int,
    val sectionTitle: String,
    val digestFilters: DigestFilters?,
    val fullListButtonAction: SingleArgFunction<DigestFilters, Unit>?
) : AdapterItem() {

    override fun getLayoutId() = 2131558788
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set by scrollListener and cleared when another section takes the recycler; selects the
     * source getCurrentPosition reads.
     */
    private var userScrolled = false


    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            userScrolled = true
        }
    }

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        val itemView = (holder as ViewContainerHolder).containerView
        val recycler: RecyclerView = itemView.findViewById(R.id.offers_recycler)
        // Removed first so binding the same section again never registers its listener twice.
        recycler.removeOnScrollListener(scrollListener)
        val previous = recycler.getTag(R.id.offers_recycler) as? SectionWithHorizontalList
        if (previous != null && previous !== this) {
            recycler.removeOnScrollListener(previous.scrollListener)
            // Has to run before layoutManager is cleared, since getCurrentPosition reads it when
            // userScrolled is true; the saved spot is where a later bind scrolls back.
            previous.positionToScroll = previous.getCurrentPosition()
            previous.userScrolled = false
            previous.layoutManager = null
        }
        recycler.setTag(R.id.offers_recycler, this)
        (recycler.adapter as? BannersAdapter<*>)?.setItems(list)
        recycler.layoutManager?.scrollToPosition(positionToScroll)
        // The recycler must already have a LinearLayoutManager: this cast throws on null or on
        // another type, whereas the scroll above is just skipped when it is null.
        layoutManager = recycler.layoutManager as LinearLayoutManager
        recycler.addOnScrollListener(scrollListener)

        val sectionTitleView: TextView = itemView.findViewById(R.id.section_title)
        sectionTitleView.text = sectionTitle
        // The end drawable appears only when filters exist and are supreme; null filters count as
        // not supreme.
        sectionTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (digestFilters?.isSupreme == true) 2131231177 else 0, 0)

        val allItemsButton: TextView = itemView.findViewById(R.id.show_all_button)
        // Visibility depends on the action alone, so with null digestFilters the button shows but
        // a click invokes nothing.
        allItemsButton.isVisible = fullListButtonAction != null
        allItemsButton.throttleClick(action = { digestFilters?.let { fullListButtonAction?.invoke(it) } })
    }

    override fun createViewHolder(view: View): ItemViewHolderBase {
        return createSectionViewHolder(view)
    }

    internal fun createSectionViewHolder(itemView: View): ViewContainerHolder {
        return ViewContainerHolder(itemView).also { holder ->
            holder.containerView.findViewById<RecyclerView>(R.id.offers_recycler).run {
                adapter = BannersAdapter<ItemViewHolder>()
                // No item animator, and the snap helper settles each fling with one item centred.
                itemAnimator = null
                LinearSnapHelper().attachToRecyclerView(this)
            }
        }
    }

    override fun getItemId(): Long {
        // Taken from the title alone, so two sections with the same title share an id.
        return sectionTitle.hashCode().toLong()
    }

    /**
     * Example: after the user scrolls until item 4 is first visible this returns 4; before any
     * scroll it returns positionToScroll; with no layout manager it returns 0.
     */
    fun getCurrentPosition() = when (userScrolled) {
        true -> layoutManager?.findFirstVisibleItemPosition() ?: 0
        false -> positionToScroll
    }

    /**
     * Compares list, position, title, filters and action, leaving out layoutManager and
     * userScrolled; positionToScroll is rewritten on takeover, so the result of this and hashCode
     * can change over time.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionWithHorizontalList) return false

        if (list != other.list) return false
        if (positionToScroll != other.positionToScroll) return false
        if (sectionTitle != other.sectionTitle) return false
        if (digestFilters != other.digestFilters) return false
        if (fullListButtonAction != other.fullListButtonAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + positionToScroll
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + (digestFilters?.hashCode() ?: 0)
        result = 31 * result + (fullListButtonAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SectionWithHorizontalList(list=$list, positionToScroll=$positionToScroll, sectionTitle=$sectionTitle, " +
            "digestFilters=$digestFilters, fullListButtonAction=$fullListButtonAction)"
    }

    companion object {
        /** Rows ahead of the offers in the catalog list: personal offers, filters, categories. */
        const val ITEM_COUNT = 3
    }
}
