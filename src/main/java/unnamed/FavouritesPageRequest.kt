package unnamed

import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import io.reactivex.Single

/**
 * Loads one page of the favourite offers with the given status; a failed request becomes a page
 * carrying the error.
 */
class FavouritesPageRequest(
    private val viewModel: FavouritesViewModel2,
    private val status: FavouritesStatus
) : (Int) -> Single<OffersWrapper> {

    override fun invoke(page: Int): Single<OffersWrapper> =
        NetworkUtils.schedulersIoToMainSingleAlt(
            viewModel.favouritesUseCase.favouritesRepository
                .loadFavouriteOffers(status.value, page, PAGE_SIZE)
                .map(OffersInfoMapper)
                .onErrorReturn(OffersErrorMapper),
            viewModel.schedulersProvider
        )

    companion object {
        const val PAGE_SIZE = 20
    }
}
