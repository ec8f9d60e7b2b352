package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class LoadMoreAddressesFunction(private val viewModel: ShopsViewModel2) :
    FunctionReferenceImpl(
        0, viewModel, ShopsViewModel2::class.java, "onLoadMoreAddresses", "onLoadMoreAddresses()V", 0
    ), NoArgFunction<Unit> {
    /**
     * Bound reference to onLoadMoreAddresses. It asks the pager's source for the next page.
     */
    override fun invoke() {
    with(viewModel) {
        pager.source.loadMore()
    }
}
}
