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

    fun showLoading(loadingBackground: Int = android.R.color.white, progressBackground: Int? = null) {
        showFooter(PagingLoadingItem(loadingBackground, progressBackground))
    }
}
