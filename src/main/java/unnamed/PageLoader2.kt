package unnamed

internal class PageLoader2(private val viewModel: ShopsViewModel2) : Function1<Int, SingleSource<List<Shop>>> {

    override fun invoke(page: Int): SingleSource<List<Shop>> {
        // Pages here are one-based but zero-based for the repository: page 2 requests index 1.
        val fetch = when {
            // Page 1 ignores region, filter and shopId.
            page == 1 -> viewModel.shopRepository.getFirstPage()
                .map(viewModel::clearInvalidateShops)

            // A set filter takes precedence over shopId.
            viewModel.shopFilter != null -> viewModel.shopRepository
                .getShopsByFilter(viewModel.regionId, page - 1, viewModel.shopFilter!!)
                .map(viewModel::clearInvalidateShops)
            else -> viewModel.shopRepository.getShops(
                viewModel.regionId,
                page - 1,
                viewModel.shopId
            )
                .map(viewModel::clearInvalidateShops)
        }

        return NetworkUtils.schedulersIoToMainSingleAlt(
            fetch.flatMap(ShopPageMapper),
            viewModel.schedulers
        )
    }
}
