package unnamed

/**
 * A section of rows with an optional last row (a loading or an error row) after them.
 */
class ItemsLiveData : AttachmentsCollection() {

    private var footer: Item<*>? = null

    override fun itemsCount() = super.itemsCount() + if (footer == null) 0 else 1

    override fun getItem(position: Int): Item<*> =
        if (position < super.itemsCount()) super.getItem(position) else footer!!

    fun showFooter(item: Item<*>) {
        footer = item
        changeListener?.invoke()
    }

    fun hideFooter() {
        footer = null
        changeListener?.invoke()
    }

    /** The next page's loading row, its error row (retry runs onRetry), or none. */
    fun setFooterState(isPageLoading: Boolean, pageError: Throwable?, onRetry: () -> Unit) = when {
        isPageLoading -> showLoading()
        pageError != null -> showFooter(PagingErrorItem(onRetry))
        else -> hideFooter()
    }

    fun showLoading(loadingBackground: Int = android.R.color.white, progressBackground: Int? = null) {
        showFooter(PagingLoadingItem(loadingBackground, progressBackground))
    }
}
