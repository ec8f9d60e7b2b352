/*
 * Immutable state of the notifications screen: the item list, display flags, and separate loading
 * flags and errors for the main load and for paging; every field defaults to empty, false or null.
 */
package unnamed

data class NotificationsViewState(
    val isOldData: Boolean = false,
    val isShowData: Boolean = false,
    val data: List<NotificationItem> = emptyList(),
    val showEmptyView: Boolean = false,
    val isLoading: Boolean = false,
    val isPagingLoading: Boolean = false,
    val emptyError: Throwable? = null,
    val pagingError: Throwable? = null,
)
