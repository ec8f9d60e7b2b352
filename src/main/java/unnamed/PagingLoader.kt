/*
 * Loads a paged list through a state machine. Each event (refresh, load more, dispose, data,
 * error) goes to the current state object, which may replace the state, update the view and start
 * a page request. Successful pages accumulate in items, and the whole list is shown again after
 * each one. Only one request is subscribed at a time, and its result goes to whatever state is
 * current when it arrives. Nothing loads until onRefresh is called on the initial state.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * requestFactory builds the request for a page number. shouldFetch receives the last loaded page
 * and the item count and decides whether load more may run.
 */
class PagingLoader<T>(
    private val requestFactory: (page: Int) -> Single<List<T>>,
    private val viewController: PagingView<T>,
    private val shouldFetch: (currentPage: Int, currentSize: Int) -> Boolean,
    private val firstPage: Int,
) {
    interface PagingView<T> {
        fun setEmpty(isEmpty: Boolean)
        fun showLoadMoreError(error: Throwable?)
        fun showLoading(isLoading: Boolean)
        fun setLoadingMore(isLoadingMore: Boolean)
        fun showItems(updateAll: Boolean, items: List<T>)
        fun showError(error: Throwable?)
    }

    private val items = mutableListOf<T>()
    /**
     * Last successfully loaded page. It starts at 0 whatever firstPage is and is set to firstPage
     * on the first successful load. For example, with firstPage = 1, load more then asks for page
     * 2, and on success this becomes 2.
     */
    private var currentPage = 0
    /**
     * Subscription of the request in flight; loadPage disposes it before starting another.
     */
    private var disposable: Disposable? = null
    /**
     * Public and mutable; callers drive the loader by calling methods on the current state.
     */
    var state: PagingState<T> = InitialState()

    interface PagingState<T> {
        fun onRefresh()
        fun onLoadMore()
        fun onDispose()
        fun onData(data: List<T>)
        fun onError(error: Throwable)
    }

    /**
     * Before the first refresh, only onRefresh and onDispose have any effect.
     */
    private inner class InitialState: PagingState<T> {
        override fun onRefresh() {
            state = LoadingState()
            viewController.showError(null)
            viewController.showLoading(true)
            loadPage(firstPage)
        }

        override fun onLoadMore() {}

        override fun onDispose() {
            state = DisposedState()
            disposable?.dispose()
        }

        override fun onData(data: List<T>) {}

        override fun onError(error: Throwable) {}
    }

    private inner class LoadingState: PagingState<T> {
        /**
         * A refresh during loading restarts the first page without changing state, and loadPage
         * drops the earlier request.
         */
        override fun onRefresh() {
            loadPage(firstPage)
        }

        override fun onLoadMore() {}

        override fun onDispose() {
            state = DisposedState()
            disposable?.dispose()
        }

        override fun onData(data: List<T>) {
            // An empty first page leads to EmptyState and stores nothing. Otherwise the stored
            // items are replaced, not appended.
            if (data.isEmpty()) {
                state = EmptyState()
                viewController.showLoading(false)
                viewController.setEmpty(true)
            } else {
                state = LoadedState()
                items.clear()
                items.addAll(data)
                currentPage = firstPage
                viewController.showItems(updateAll = true, items)
                viewController.showLoading(false)
            }
        }

        override fun onError(error: Throwable) {
            // A failed first load moves to ErrorState, where only refresh or dispose act.
            state = ErrorState()
            viewController.showLoading(false)
            viewController.showError(error)
        }
    }

    private inner class ErrorState: PagingState<T> {
        override fun onRefresh() {
            state = LoadingState()
            viewController.showError(null)
            viewController.showLoading(true)
            loadPage(firstPage)
        }

        override fun onLoadMore() {}

        override fun onDispose() {
            state = DisposedState()
            disposable?.dispose()
        }

        override fun onData(data: List<T>) {}

        override fun onError(error: Throwable) {}
    }

    private inner class LoadedState: PagingState<T> {
        override fun onRefresh() {
            state = LoadingState()
            viewController.showItems(false, emptyList())
            viewController.showLoading(true)
            loadPage(firstPage)
        }

        override fun onLoadMore() {
            // Load more runs only from this state and only when shouldFetch agrees; otherwise the
            // call does nothing.
            if (shouldFetch(currentPage, items.size)) {
                state = LoadingMoreState()
                viewController.showLoadMoreError(null)
                viewController.setLoadingMore(true)
                loadPage(currentPage + 1)
            }
        }

        override fun onDispose() {
            state = DisposedState()
            disposable?.dispose()
        }

        override fun onData(data: List<T>) {}

        override fun onError(error: Throwable) {}
    }

    private inner class LoadingMoreState: PagingState<T> {
        override fun onRefresh() {
            state = LoadingState()
            viewController.showItems(false, emptyList())
            viewController.setLoadingMore(false)
            viewController.showLoading(true)
            loadPage(firstPage)
        }

        override fun onLoadMore() {}

        override fun onDispose() {
            state = DisposedState()
            disposable?.dispose()
        }

        override fun onData(data: List<T>) {
            // An empty page marks the end, and EndState ignores load more until a refresh.
            if (data.isEmpty()) {
                state = EndState()
                viewController.setLoadingMore(false)
            } else {
                state = LoadedState()
                items.addAll(data)
                currentPage++
                viewController.setLoadingMore(false)
                viewController.showItems(updateAll = true, items)
            }
        }

        /**
         * A failed next page keeps the items and returns to LoadedState, so load more can be tried
         * again.
         */
        override fun onError(error: Throwable) {
            state = LoadedState()
            viewController.setLoadingMore(false)
            viewController.showLoadMoreError(error)
        }
    }

    private inner class EmptyState: PagingState<T> {
        override fun onRefresh() {
            state = LoadingState()
            viewController.setEmpty(false)
            viewController.showLoading(true)
            loadPage(firstPage)
        }

        override fun onLoadMore() {}

        override fun onDispose() {
            state = DisposedState()
            disposable?.dispose()
        }

        override fun onData(data: List<T>) {}

        override fun onError(error: Throwable) {}
    }

    private inner class EndState: PagingState<T> {
        override fun onRefresh() {
            state = LoadingState()
            viewController.showItems(false, emptyList())
            viewController.showLoading(true)
            loadPage(firstPage)
        }

        override fun onLoadMore() {}

        override fun onDispose() {
            state = DisposedState()
            disposable?.dispose()
        }

        override fun onData(data: List<T>) {}

        override fun onError(error: Throwable) {}
    }

    /**
     * Terminal state: no event leaves it.
     */
    private inner class DisposedState: PagingState<T> {
        override fun onRefresh() {}
        override fun onLoadMore() {}
        override fun onDispose() {}
        override fun onData(data: List<T>) {}
        override fun onError(error: Throwable) {}
    }

    /**
     * Results go to the state current at delivery time, not to the one that started the request.
     * No scheduler is applied here, so callbacks run on whichever thread the Single emits on.
     */
    private fun loadPage(page: Int) {
        disposable?.dispose()
        disposable = requestFactory.invoke(page).subscribe({
            state.onData(it)
        }, {
            state.onError(it)
        })
    }
}
