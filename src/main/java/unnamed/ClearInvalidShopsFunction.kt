/*
 * Wraps ShopsViewModel2.clearInvalidateShops as a function that maps one ShopPage to the ShopPage
 * it returns.
 */
package unnamed

import com.redmadrobot.domain.model.shop.ShopPage

class ClearInvalidShopsFunction(
    private val receiver: ShopsViewModel2
) : Function1<ShopPage, ShopPage> {
    override fun invoke(shopPage: ShopPage): ShopPage = receiver.clearInvalidateShops(shopPage)
}
