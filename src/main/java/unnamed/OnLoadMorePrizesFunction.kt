/*
 * Callable reference to PrizeListViewModel.onLoadMorePrizes; invoking it calls loadMore on the
 * receiver's prize list paginator.
 */
package unnamed

internal class OnLoadMorePrizesFunction(
    viewModel: PrizeListViewModel,
) : FunctionReferenceBase(
    0, viewModel, PrizeListViewModel::class.java, "onLoadMorePrizes", "onLoadMorePrizes()V", 0
), NoArgFunction<Unit> {

    override fun invoke() {
        (receiver as PrizeListViewModel).prizeList.paginator.loadMore()
    }
}
