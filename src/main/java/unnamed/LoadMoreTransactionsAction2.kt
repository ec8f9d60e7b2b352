/*
 * Function reference to onLoadMoreTransactions. Its invoke asks the view model's transactions
 * pager to load the next page.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class LoadMoreTransactionsAction2(viewModel: CashbackViewModel2) : FunctionReference(0, viewModel, CashbackViewModel2::class.java, "onLoadMoreTransactions", "onLoadMoreTransactions()V", 0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as CashbackViewModel2).transactionsPager.loader.loadNextPage()
    }
}
