package unnamed

import android.view.View

/**
 * Regions list under letter headers; the header of the top section stays pinned
 * (StickyHeaderDecoration) and dividers are drawn between regions of one section.
 */
class RegionsAdapter : BannersAdapter<ItemViewHolderBase>(), StickyHeaderDecoration.HeaderListener {

    fun isWithoutHeaders(position: Int): Boolean = SeparatorPredicate(this).invoke(position)

    override fun getHeaderPosition(childAdapterPosition: Int): Int =
        (childAdapterPosition downTo 0).firstOrNull { isHeader(it) } ?: 0

    override fun getHeaderLayout(sectionIndex: Int): Int = R.layout.item_region_header

    override fun bindHeader(headerView: View, headerIndex: Int) {
        (items.safeGet(headerIndex) as? RegionHeaderItem)?.bindHeader(headerView.findViewById(ResIds.item_region_header_text_view))
    }

    override fun isHeader(sectionPosition: Int): Boolean = items.safeGet(sectionPosition) is RegionHeaderItem
}

fun <T> List<T>.safeGet(index: Int): T? = getOrNull(index)
