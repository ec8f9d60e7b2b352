package unnamed

/**
 * What a paged game tab shows: the loaded items and the flags of its first-page and next-page
 * loads.
 */
data class PageState<E>(
    val items: List<E> = emptyList(),
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val error: Throwable? = null,
    val isNextPageLoading: Boolean = false,
    val nextPageError: Throwable? = null,
    val isListDataEmpty: Boolean = false
) {
    val hasData: Boolean get() = items.isNotEmpty()

    /** Items stay on screen while the next page loads or has failed. */
    val showContent: Boolean get() = hasData && (isNextPageLoading || nextPageError != null)
}
