/*
 * A callable reference to OffersScreen.onLoadMoreOffers; invoking it asks the screen loader's
 * paginator for the next page.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class LoadMoreOffersReference(screen: OffersScreen) : FunctionReferenceImpl(0, screen, OffersScreen::class.java,
    "onLoadMoreOffers", "onLoadMoreOffers()V", 0), () -> Unit {
    override operator fun invoke() {
        (receiver as OffersScreen).loader.paginator.loadNextPage()
    }
}
