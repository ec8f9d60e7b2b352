/*
 * No-argument function bound to a ShopsViewModel.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class LoadMoreAddressesAction(shopsViewModel: ShopsViewModel) :
    FunctionReferenceImpl(0, shopsViewModel, ShopsViewModel::class.java, "onLoadMoreAddresses", "onLoadMoreAddresses()V", 0),
    Function0<Unit> {

    /**
     * Invoking it calls loadMore on the paginator of the view model's shops loader.
     */
    override fun invoke() {
        (this.boundReceiver as ShopsViewModel).shopsLoader.paginator.loadMore()
    }
}
