/*
 * Gives empty bodies for the progress, empty-state, load-more and error callbacks, so subclasses
 * override only the ones they use.
 */
package unnamed

abstract class EmptyCallbackAdapter<T> : PagedLoader.ViewController<T> {
    override fun showLoadMore(doShow: Boolean) {
    }

    override fun showEmptyError(error: Throwable?) {
    }

    override fun showEmptyState(doShow: Boolean) {
    }

    override fun showLoadMoreError(error: Throwable?) {
    }

    override fun showProgress(doShow: Boolean) {
    }
}
