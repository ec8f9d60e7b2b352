/*
 * Loads a paged list through requestFactory, which maps a page index to a Single of wrapped data,
 * and reports loading, items, emptiness and errors to a PaginatorView. Callers drive it through
 * state. Each state object answers restart, retry, nextPage and incoming results by installing the
 * next state, updating the view and calling load. All states share the item list and currentPage.
 * First-page results replace the items, while results that arrive in PageLoadState are appended.
 */
package unnamed

import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class Paginator<E, T : DataWithErrorWrapper<E>>(private val requestFactory: (Int) -> Single<T>,
                                                private val viewController: PaginatorView<E>,
                                                private val pageSize: Int) {

    /**
     * Index of the last page that was loaded. It is reset to pageSize, not zero, whenever the list
     * starts over, and it advances by one only when a PageLoadState result arrives.
     */
    private var currentPage = 0

    /**
     * Элементы, полученные в результате запросов.
     */
    private val items: MutableList<E> = mutableListOf()

    /**
     * Текущий запрос.
     */
    private var disposable: Disposable? = null

    interface PaginatorView<E> {
        fun showError(error: Throwable)

        fun showAppendError(error: Throwable)

        fun showNextPageLoading()

        fun showLoading()

        fun hideLoading()

        /**
         * Показать элементы, полученные в результате запросов.
         */
        fun showItems(items: List<E>)

        fun showEmpty()
    }

    interface PaginatorStateContract<T> {
        fun reset()

        fun restart()

        fun nextPage()

        fun onError(error: Throwable)

        fun retry()

        fun onData(data: T)

        fun <OtherData> requestSingle(single: Single<OtherData>,
                                      onSuccess: (OtherData) -> Unit,
                                      onError: (Throwable) -> Unit)
    }

    var state: PaginatorStateContract<T>

    /**
     * InitialState ignores nextPage, so loading starts only with restart, retry or requestSingle.
     */
    init {
        this.state = InitialState()
    }

    private fun load(page: Int, isRefresh: Boolean = false) {
        // Disposing the previous request first keeps a late response for an older page from
        // reaching deliverResult.
        disposable?.dispose()
        disposable = requestFactory.invoke(page)
            .subscribe({ page: T ->
                deliverResult(page, isRefresh)
            }, { t: Throwable ->
                state.onError(t)
            })
    }

    fun deliverResult(page: T, isRefresh: Boolean) {
        val error = page.error
        // On a refresh with no error, the view first gets an empty list before onData runs.
        if (isRefresh && error == null) {
            viewController.showItems(emptyList())
        }
        // A page that has an error but non-empty data is still treated as data, and the error is
        // not reported; only an empty page with an error goes to onError.
        if (error == null || page.data.isNotEmpty()) {
            state.onData(page)
        } else {
            state.onError(error)
        }
    }

    /**
     * Состояние никогда не должно равняться null - только { @link NoOpState }, но никогда не null.
     */
    private inner class NoOpState : PaginatorStateContract<T> {
        override fun reset() {

        }

        override fun restart() {

        }

        override fun nextPage() {

        }

        override fun onError(error: Throwable) {

        }

        override fun retry() {

        }

        override fun onData(data: T) {

        }

        override fun <OtherData> requestSingle(single: Single<OtherData>,
                                               onSuccess: (OtherData) -> Unit,
                                               onError: (Throwable) -> Unit) {

        }
    }

    private abstract inner class BaseState : PaginatorStateContract<T> {

        override fun onData(data: T) {

        }

        override fun onError(error: Throwable) {

        }

        override fun nextPage() {

        }

        override fun retry() {

        }

        /**
         * After reset the state is NoOpState, which ignores every call, restart included, so the
         * paginator stays idle.
         */
        override fun reset() {
            state = NoOpState()
            disposable?.apply {
                if (!isDisposed) {
                    dispose()
                }
            }
        }

        override fun restart() {
            state = ErrorState()
            viewController.showLoading()
            // Example: with pageSize 20, this sets currentPage to 20 and requests page 20; the
            // next nextPage requests page 21.
            load(pageSize.also { currentPage = it })
        }

        override fun <OtherData> requestSingle(single: Single<OtherData>,
                                               onSuccess: (OtherData) -> Unit,
                                               onError: (Throwable) -> Unit) {
            state = ErrorState()
            viewController.showLoading()
            disposable?.apply { dispose() }
            // Single.zip runs the first-page request and single together, so the success consumer
            // needs both to succeed; a failure in either one goes to ErrorConsumer3.
            disposable = Single.zip(requestFactory.invoke(pageSize), single, PaginatedDataCombiner<T, OtherData>())
                .subscribe(PaginatedResultConsumer(this@Paginator, false, onSuccess, onError),
                    ErrorConsumer3(this@Paginator, onError))
        }
    }

    private inner class ErrorState : ResultState() {
        override fun onError(error: Throwable) {
            // A failed first-page load moves to RefreshState, whose retry reloads pageSize without
            // calling showLoading.
            state = RefreshState()
            viewController.showError(error)
        }
    }

    private inner class EmptyState : BaseState() {
        override fun retry() {
            state = ErrorState()
            viewController.showLoading()
            load(pageSize)
        }
    }

    private inner class RefreshState : BaseState() {
        override fun retry() {
            state = ErrorState()
            load(pageSize)
        }
    }

    private inner class EndState : BaseState() {
        override fun retry() {
            state = AppendErrorState()
            load(pageSize, true)
        }
    }

    private inner class PageLoadState : ResultState() {
        /**
         * A failed next-page load keeps the items and currentPage, so the next nextPage requests
         * the same page again.
         */
        override fun onError(error: Throwable) {
            state = HasMoreState()
            viewController.showAppendError(error)
        }

        override fun retry() {
            state = AppendErrorState()
            load(pageSize)
        }

        /**
         * An empty next page ends paging but keeps the items already shown.
         */
        override fun onEmpty() {
            state = EndState()
            viewController.showItems(items)
        }

        /**
         * Replaces the reset so that new data is appended: currentPage advances by one and the
         * items stay.
         */
        override fun clearItems() {
            currentPage++
        }
    }

    private inner class AppendErrorState : ResultState() {
        override fun onError(error: Throwable) {
            state = HasMoreState()
            viewController.showAppendError(error)
        }
    }

    private inner class HasMoreState : BaseState() {
        override fun nextPage() {
            state = PageLoadState()
            viewController.showNextPageLoading()
            load(currentPage + 1)
        }

        override fun retry() {
            state = AppendErrorState()
            viewController.hideLoading()
            // Here retry reloads pageSize as a refresh, so deliverResult gives the view an empty
            // list first when no error comes back.
            load(pageSize, true)
        }
    }

    private abstract inner class ResultState : BaseState() {

        override fun onData(data: T) {
            val items = data.data
            val error = data.error
            if (items.isNotEmpty()) {
                // The new state is set before clearItems runs, but clearItems is called on this
                // old state, so PageLoadState's appending still applies.
                state = if (data.hasNext()) {
                    HasMoreState()
                } else {
                    EndState()
                }
                clearItems()
                this@Paginator.items.addAll(items)
                viewController.showItems(this@Paginator.items)
            } else if (error != null) {
                state.onError(error)
            } else {
                onEmpty()
            }
        }

        open fun onEmpty() {
            state = EmptyState()
            items.clear()
            viewController.showEmpty()
            // An empty first page clears the items and resets currentPage; EmptyState's retry then
            // reloads with showLoading.
            currentPage = pageSize
        }

        open fun clearItems() {
            items.clear()
            currentPage = pageSize
        }
    }

    private inner class InitialState : BaseState() {
        override fun retry() {
            restart()
        }
    }

    /**
     * Holds a paginator result together with a second value of another type.
     */
    data class PaginatorDataWithOther<PaginatorData, OtherData>(val paginatorData: PaginatorData,
                                                                val otherData: OtherData)
}
