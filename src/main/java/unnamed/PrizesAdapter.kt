package unnamed

import android.view.View

/**
 * The app's list adapter with a pinned header (prizes, cashback operations). Its lists have no
 * header rows, so the header StickyHeaderDecoration asks for is an empty row; leftMargin and
 * cardListener are kept for the rows that bind them. Near the list's end it asks for the next page
 * (onNeedLoadMoreData), as LoadMoreListener does.
 */
class PrizesAdapter(
    val leftMargin: Int = 0,
    val cardListener: StickyHeaderListener? = null,
    onNeedLoadMoreData: () -> Unit = {}
) : LoadMoreListener(onNeedLoadMoreData = onNeedLoadMoreData), StickyHeaderDecoration.HeaderListener {

    override fun getHeaderPosition(childAdapterPosition: Int): Int =
        (childAdapterPosition downTo 0).firstOrNull { isHeader(it) } ?: 0

    override fun getHeaderLayout(sectionIndex: Int): Int = R.layout.item_prizes_header

    override fun bindHeader(headerView: View, headerIndex: Int) {}

    override fun isHeader(sectionPosition: Int): Boolean = false
}
