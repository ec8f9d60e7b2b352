/*
 * Reference to the view model's load-more action; invoking it asks the source behind the view
 * model's state loader to load more.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class LoadMoreOffersFunction2(private val viewModel: OffersViewModel3) :
    FunctionReferenceImpl(
        0, viewModel, OffersViewModel3::class.java, "onLoadMoreOffers", "onLoadMoreOffers()V", 0
    ), NoArgFunction<Unit> {

    override fun invoke() {
    with(viewModel) {
        stateLoader.source.loadMore()
    }
}
}
