/*
 * Wraps GameHistoryViewModel.onLoadMore as a no-argument function reference. Invoking it asks the
 * paginator's page loader for the next page.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class LoadMoreAction(
    private val gp: GameHistoryViewModel
) : Function0<Unit>, FunctionReference(0, gp, GameHistoryViewModel::class.java, "onLoadMore", "onLoadMore()V", 0) {
    override fun invoke() {
        gp.paginator.pageLoader.loadNextPage()
    }
}
