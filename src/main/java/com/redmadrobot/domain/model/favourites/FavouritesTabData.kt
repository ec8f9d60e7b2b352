/*
 * Immutable UI state for one favourites tab: loaded offers, loading and refresh flags,
 * empty-screen and paging errors, and archive dates. The defaults describe an idle tab that shows
 * no offers.
 */
package com.redmadrobot.domain.model.favourites

import com.redmadrobot.domain.model.offer.Offer
import org.joda.time.DateTime

data class FavouritesTabData(
    val isShowData: Boolean = true,
    val data: List<Offer> = emptyList(),
    val showEmptyView: Boolean = false,
    val isLoading: Boolean = false,
    val isPagingLoading: Boolean = false,
    val emptyError: Throwable? = null,
    val pagingError: Throwable? = null,
    val isRefreshing: Boolean = false,
    val isCompletedOffersVisible: Boolean = false,
    val archiveDates: List<DateTime> = emptyList()
) {
    /**
     * Data is shown only when isShowData is true and neither paging loading nor a paging error is
     * active; for example, a set pagingError hides the data even when isShowData is true.
     */
    fun shouldShowData(): Boolean = isShowData && !isPagingLoading && pagingError == null
}
