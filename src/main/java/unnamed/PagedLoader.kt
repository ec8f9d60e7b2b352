/*
 * Loads a paged list through a state machine. Each event (refresh, loadNextPage, onRetry, cancel)
 * goes to the current LoadState object, which updates the view through ViewController, replaces
 * `state` and starts requests via fetchPage. Replies are handed to whichever state is current when
 * they arrive, through onData or onError. handleResult can then override that state when a reply
 * carries an error. items holds every loaded element, pageIndex the last page number loaded, and
 * disposable the single request in flight. The loader starts in InitialState, where loadNextPage
 * does nothing, so refresh or onRetry has to come first.
 */
package unnamed

import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper

class PagedLoader<E, T : DataWithErrorWrapper<E>>(
    val requestFactory: (Int) -> io.reactivex.Single<T>,
    val viewController: ViewController<E>,
    val pageSize: Int
) {

    /**
     * fetchPage subscribes without choosing a scheduler, so these callbacks run on whatever thread
     * the Single from requestFactory emits on.
     */
    interface ViewController<E> {
        fun showProgress(visible: Boolean)
        fun showRefreshing(visible: Boolean)
        fun showLoadMore(visible: Boolean)
        fun showEmptyState(visible: Boolean)
        fun showEmptyError(error: Throwable?)
        fun showRefreshError(error: Throwable?)
        fun showLoadMoreError(error: Throwable?)
        fun showItems(clear: Boolean, items: List<E>)
    }

    /**
     * Every state implements all six events; a method marked ignore means that event has no effect
     * in that state.
     */
    interface LoadState<T> {
        fun loadNextPage()
        fun refresh()
        fun onRetry()
        fun cancel()
        fun onData(page: T)
        fun onError(error: Throwable)
    }

    /**
     * Stays 0 until a first page arrives, is then set to pageSize and goes up by one per appended
     * page; the next page asked for is pageIndex + 1.
     */
    var pageIndex = 0
    /**
     * Only the latest request is held; fetchPage disposes the previous one first, so a superseded
     * reply never reaches a state.
     */
    var disposable: io.reactivex.disposables.Disposable? = null
    var state: LoadState<T> = InitialState()
    /**
     * Shared by all states: replaced when a first page arrives, appended to on load-more, and
     * passed whole to showItems.
     */
    val items = mutableListOf<E>()

    /**
     * Acts only when the wrapper has an error, and runs after the caller has already set state, so
     * it overrides it. With data present it forces EndState so no further page is requested. With
     * no data it forces ErrorState.
     */
    fun handleResult(wrapper: DataWithErrorWrapper<E>) {
        val error = wrapper.error
        val data = wrapper.data
        if (error != null) {
            if (data.isEmpty()) {
                state = ErrorState()
                viewController.showEmptyState(false)
                // pageIndex 0 means no page has been loaded yet, so the error takes the place of
                // the empty content; otherwise it shows below existing items.
                if (pageIndex == 0) {
                    viewController.showEmptyError(error)
                } else {
                    viewController.showLoadMoreError(error)
                }
            } else {
                viewController.showLoadMoreError(error)
                state = EndState()
            }
        }
    }

    /**
     * page goes unchanged to requestFactory. Each reply is routed through `state` as read at
     * arrival, so after cancel the IdleState drops it.
     */
    fun fetchPage(page: Int, refresh: Boolean = false) {
        disposable?.dispose()
        disposable = requestFactory(page)
            .subscribe(
                { wrapper ->
                    val error = wrapper.error
                    if (refresh && error == null) {
                        // Only ContentState.onRetry and EndState.onRetry pass refresh, so the old
                        // list stays visible until a successful reply and is cleared just before
                        // RefreshState redraws.
                        viewController.showItems(true, listOf())
                    }
                    // An error inside a wrapper with no data goes to the same onError path as a
                    // failed request.
                    if (error == null || wrapper.data.isNotEmpty()) {
                        state.onData(wrapper)
                    } else {
                        state.onError(error)
                    }
                },
                { error ->
                    state.onError(error)
                }
            )
    }

    /**
     * No request has started here, so replies are ignored; only refresh, onRetry and cancel act.
     */
    inner class InitialState : LoadState<T> {

        override fun loadNextPage() {
            // ignore
        }

        override fun refresh() {
            state = LoadingState()
            viewController.showEmptyError(null)
            viewController.showProgress(true)
            // The first page is requested with pageSize as its number; with pageSize 20 that is
            // page 20, then 21, 22 and so on.
            fetchPage(pageSize)
        }

        /**
         * Unlike refresh, this leaves any empty error shown.
         */
        override fun onRetry() {
            state = LoadingState()
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onData(page: T) {
            // ignore
        }

        override fun onError(error: Throwable) {
            // ignore
        }
    }

    inner class LoadingState : LoadState<T> {

        override fun loadNextPage() {
            // ignore
        }

        override fun refresh() {
            // Restarts the request without changing state; fetchPage disposes the one in flight.
            fetchPage(pageSize)
        }

        override fun onRetry() {
            // ignore
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        /**
         * Non-empty data replaces items, and hasNext picks ContentState or EndState; empty data
         * leads to EmptyState. handleResult runs in both cases, so a page with data and an error
         * ends in EndState.
         */
        override fun onData(page: T) {
            val data = page.data
            if (data.isNotEmpty()) {
                state = if (page.hasNext()) {
                    ContentState()
                } else {
                    EndState()
                }
                items.clear()
                items += data
                pageIndex = pageSize
                viewController.showProgress(false)
                viewController.showItems(true, items)
            } else {
                state = EmptyState()
                viewController.showProgress(false)
                viewController.showEmptyState(true)
            }
            handleResult(page)
        }

        /**
         * A failed first load shows the error in place of the list.
         */
        override fun onError(error: Throwable) {
            state = ErrorState()
            viewController.showProgress(false)
            viewController.showEmptyError(error)
        }

    }

    /**
     * Reached by cancel from every other state; none of its methods changes state, so the loader
     * stays inert afterwards.
     */
    inner class IdleState : LoadState<T> {

        override fun loadNextPage() {
            // ignore
        }

        override fun refresh() {
            // ignore
        }

        override fun onRetry() {
            // ignore
        }

        override fun cancel() {
            // ignore
        }

        override fun onData(page: T) {
            // ignore
        }

        override fun onError(error: Throwable) {
            // ignore
        }

    }

    inner class ContentState : LoadState<T> {

        override fun loadNextPage() {
            state = LoadMoreState()
            viewController.showRefreshError(null)
            viewController.showRefreshing(true)
            // With pageIndex 20 this requests page 21.
            fetchPage(pageIndex + 1)
        }

        override fun refresh() {
            state = LoadingState()
            // Hides the current list by sending an empty one with clear false, then reloads the
            // first page through full-screen LoadingState.
            viewController.showItems(false, listOf())
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun onRetry() {
            // Keeps the old list visible behind the load-more indicator while the first page
            // reloads.
            state = RefreshState()
            viewController.showLoadMore(true)
            fetchPage(pageSize, true)
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onData(page: T) {
            // ignore
        }

        override fun onError(error: Throwable) {
            // ignore
        }

    }

    inner class LoadMoreState : LoadState<T> {

        override fun loadNextPage() {
            // ignore
        }

        override fun refresh() {
            state = LoadingState()
            viewController.showItems(false, listOf())
            viewController.showRefreshing(false)
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun onRetry() {
            state = RefreshState()
            viewController.showRefreshing(false)
            viewController.showLoadMore(true)
            // No refresh flag here, so the view is not cleared before RefreshState receives the
            // reply.
            fetchPage(pageSize)
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onData(page: T) {
            val data = page.data
            val error = page.error
            if (data.isNotEmpty()) {
                state = if (page.hasNext()) {
                    ContentState()
                } else {
                    EndState()
                }
                items += data
                // Counts the appended page: after page 21 arrives, pageIndex goes from 20 to 21.
                pageIndex++
                viewController.showRefreshing(false)
                viewController.showItems(true, items)
                handleResult(page)
            } else if (error != null) {
                // state has not been reassigned yet, so this calls this state's own onError.
                state.onError(error)
            } else {
                // An empty page with no error means no more pages remain.
                state = EndState()
                viewController.showRefreshing(false)
                handleResult(page)
            }
        }

        /**
         * pageIndex is unchanged, so a later loadNextPage from ContentState asks for the same page
         * again, and loaded items stay.
         */
        override fun onError(error: Throwable) {
            state = ContentState()
            viewController.showRefreshing(false)
            viewController.showRefreshError(error)
        }

    }

    inner class ErrorState : LoadState<T> {

        /**
         * After a failed first load pageIndex is still 0, so this asks for page 1.
         */
        override fun loadNextPage() {
            state = LoadMoreState()
            viewController.showRefreshError(null)
            viewController.showRefreshing(true)
            fetchPage(pageIndex + 1)
        }

        override fun refresh() {
            state = LoadingState()
            viewController.showEmptyError(null)
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        /**
         * Identical to refresh: both restart from the first page.
         */
        override fun onRetry() {
            state = LoadingState()
            viewController.showEmptyError(null)
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onData(page: T) {
            // ignore
        }

        override fun onError(error: Throwable) {
            // ignore
        }

    }

    /**
     * Entered when the first page came back empty; only refresh and onRetry leave it, hiding the
     * empty view first.
     */
    inner class EmptyState : LoadState<T> {

        override fun loadNextPage() {
            // ignore
        }

        override fun refresh() {
            state = LoadingState()
            viewController.showEmptyState(false)
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun onRetry() {
            state = LoadingState()
            viewController.showEmptyState(false)
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onData(page: T) {
            // ignore
        }

        override fun onError(error: Throwable) {
            // ignore
        }

    }

    /**
     * Entered when hasNext was false or a reply carried an error alongside data, so loadNextPage
     * does nothing; refresh and onRetry behave as in ContentState.
     */
    inner class EndState : LoadState<T> {

        override fun loadNextPage() {
            // ignore
        }

        override fun refresh() {
            state = LoadingState()
            viewController.showItems(false, listOf())
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun onRetry() {
            state = RefreshState()
            viewController.showLoadMore(true)
            fetchPage(pageSize, true)
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onData(page: T) {
            // ignore
        }

        override fun onError(error: Throwable) {
            // ignore
        }

    }

    /**
     * A first-page reload running while the previous list is still shown.
     */
    inner class RefreshState : LoadState<T> {

        override fun loadNextPage() {
            // ignore
        }

        /**
         * Falls back to full-screen LoadingState; fetchPage disposes the reload in flight.
         */
        override fun refresh() {
            state = LoadingState()
            viewController.showItems(false, listOf())
            viewController.showLoadMore(false)
            viewController.showProgress(true)
            fetchPage(pageSize)
        }

        override fun onRetry() {
            // ignore
        }

        override fun cancel() {
            state = IdleState()
            disposable?.dispose()
        }

        /**
         * Like LoadingState.onData, but hides the load-more indicator; pageIndex resets to
         * pageSize.
         */
        override fun onData(page: T) {
            val data = page.data
            val error = page.error
            if (data.isNotEmpty()) {
                state = if (page.hasNext()) {
                    ContentState()
                } else {
                    EndState()
                }
                items.clear()
                items += data
                pageIndex = pageSize
                viewController.showLoadMore(false)
                viewController.showItems(true, items)
                handleResult(page)
            } else if (error != null) {
                state.onError(error)
            } else {
                // An empty reply without error clears both items and the view before showing the
                // empty state.
                state = EmptyState()
                items.clear()
                viewController.showItems(false, listOf())
                viewController.showLoadMore(false)
                viewController.showEmptyState(true)
                handleResult(page)
            }
        }

        /**
         * Old items are kept and loading returns to ContentState, with the error shown in the
         * load-more slot.
         */
        override fun onError(error: Throwable) {
            state = ContentState()
            viewController.showLoadMore(false)
            viewController.showLoadMoreError(error)
        }

    }

}
