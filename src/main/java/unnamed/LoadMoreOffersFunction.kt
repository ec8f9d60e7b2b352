/*
 * Binds an OffersViewModel so that invoking this no-argument function asks the view model's
 * paginator loader to load the next portion.
 */
package unnamed

class LoadMoreOffersFunction(property: OffersViewModel) : NoArgFunction<Unit>, FunctionReference(
    0, property, OffersViewModel::class.java, "onLoadMoreOffers", "onLoadMoreOffers()V", 0) {

    override fun invoke() {
        (receiver as OffersViewModel).paginator.loader.loadNext()
    }
}
