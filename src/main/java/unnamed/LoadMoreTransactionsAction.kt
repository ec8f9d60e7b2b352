/*
 * Bound reference to the fragment's onLoadMoreTransactions, whose invocation asks the view model's
 * paginator to load the next page.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class LoadMoreTransactionsAction(fragment: BaseCashbackFragmentImpl) : FunctionReference(
    0,
    fragment,
    BaseCashbackFragmentImpl::class.java,
    "onLoadMoreTransactions",
    "onLoadMoreTransactions()V",
    0
), () -> Unit {
    /**
     * The receiver is the fragment given to the constructor, so the cast holds.
     */
    override fun invoke() {
        (receiver as BaseCashbackFragmentImpl).viewModel.pagination.paginator.loadNextPage()
    }
}
