/*
 * Adapts ShopsViewModel.clearInvalidateShops to a (ShopPage) -> ShopPage function, returning
 * whatever the view model returns.
 */
package unnamed

import com.redmadrobot.domain.model.shop.ShopPage

class ClearInvalidateShopsFunction(private val viewModel: ShopsViewModel) :
    Function1<ShopPage, ShopPage> {
    override fun invoke(shopPage: ShopPage): ShopPage {
        return viewModel.clearInvalidateShops(shopPage)
    }
}
