package unnamed

/**
 * A LoadMoreListener whose last section holds the loaded page items, followed by a loading or
 * error row while a page is loading or has failed.
 */
class PagingAdapter(onLoadMore: () -> Unit) : LoadMoreListener(onNeedLoadMoreData = onLoadMore) {

    private val pages = ItemsLiveData()
    private var pagesAdded = false

    private fun pages(): ItemsLiveData {
        // Added on first use, so sections the screen adds first stay in front of the pages.
        if (!pagesAdded) {
            pagesAdded = true
            add(pages)
        }
        return pages
    }

    fun setItems(items: List<Any>) {
        pages().setItems(items.map { it as Item<*> })
    }

    fun showPagingItem(item: Item<*>) = pages().showFooter(item)

    fun hidePagingItem() = pages().hideFooter()
}
