/*
 * Loads a shop page for the view model, requesting page - 1 (page 1 asks for index 0), then
 * cleaning the result and flat-mapping it through ShopPageMapper.
 */
package unnamed

import com.redmadrobot.domain.model.shop.ShopsWrapper
import io.reactivex.Single

internal class PageLoader2(private val viewModel: ShopsViewModel2) : Function1<Int, Single<ShopsWrapper>> {

    override fun invoke(page: Int): Single<ShopsWrapper> {
        // A set filter takes precedence; otherwise the filter is null and shopId is sent.
        val fetch = when {
            viewModel.shopFilter != null -> viewModel.shopRepository
                .getShops(viewModel.regionId, page - 1, viewModel.shopFilter!!)
                .map(viewModel::clearInvalidateShops)
            else -> viewModel.shopRepository.getShops(
                viewModel.regionId,
                page - 1,
                null,
                viewModel.shopId
            )
                .map(viewModel::clearInvalidateShops)
        }

        return fetch.flatMap(ShopPageMapper).schedulersIoToMainSingleAlt(viewModel.schedulersProvider)
    }
}
