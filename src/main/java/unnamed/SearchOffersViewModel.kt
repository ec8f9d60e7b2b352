package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import com.redmadrobot.domain.model.user.Profile
import javax.inject.Inject

class SearchOffersViewModel(
    context: Context,
    schedulersProvider: SchedulersProvider,
    userUseCase: ProfileInteractor,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
    regionsRepository: RegionRepository
) : OffersViewModel2(
    offerUseCase,
    favouritesUseCase,
    userUseCase,
    schedulersProvider,
    context,
    context.getString(R.string.offer_list_login_header)
) {
    private val mutableState = tk<SearchOffersState>()
    val state: LiveData<SearchOffersState> = mutableState

    /**
     * A var because profile updates replace it. searchFunction reads it when each page is
     * requested.
     */
    private var regionId = regionsRepository.getSelectedRegionId()

    private val callbacks = object : Paginator.PaginatorView {
        override fun showError(error: Throwable) {
            // Logs under the class tag before emitting, so the error is recorded even without
            // observers.
            ju7.b("SearchOffersViewModel").c(error)
            mutableState.emit(SearchOffersState.ShowError(error))
        }

        override fun showAppendError(error: Throwable) {
            ju7.b("SearchOffersViewModel").c(error)
            mutableState.emit(SearchOffersState.ShowAppendError(error))
        }

        override fun showNextPageLoading() {
            mutableState.emit(SearchOffersState.NextPageLoading)
        }

        override fun showLoading() {
            mutableState.emit(SearchOffersState.Loading)
        }

        override fun hideLoading() {
            mutableState.emit(SearchOffersState.Idle)
        }

        override fun showEmpty() {
            mutableState.emit(SearchOffersState.Empty)
        }

        // Offer states are updated before the items are emitted, so observers get the list with
        // states applied.
        override fun showItems(items: List<Offer>) {
            updateOfferStates(items)
            mutableState.emit(SearchOffersState.Items(items))
        }
    }

    /**
     * Page source for the paginator. It uses a fixed page size of 20, the current query and none
     * of the other search parameters. regionId and query are read per request, so later pages
     * follow changes to either.
     */
    private val searchFunction: (Int) -> s36<OffersWrapper> = { page ->
        with(offerUseCase) {
            val source = offerRepository.searchOffers(
                regionId,
                page,
                20,
                query,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
                .g(OffersInfoConsumer(offerUseCase))
                .n(SearchOffersMapper.instance)
            AppUtils.schedulersIoToMainSingleAlt(source, schedulersProvider)
        }
    }

    private val paginator = Paginator(searchFunction, callbacks, 0)

    var query: String = ""

    // default error, completion and subscription handlers
    private val regionDisposable = AppUtils.schedulersIoToMainFlowable(
        regionsRepository.observeProfile(),
        schedulersProvider
    ).v(l46<Profile> {
        // regionId is replaced before the refresh so the reloaded pages use the new region.
        // paginator is declared above, so it exists when this first runs.
        regionId = it.region.regionId
        paginator.state.refresh()
    }, x46.e, x46.c, x46.d)

    private val offerUpdateDisposable = AppUtils.schedulersIoToMainFlowable(
        offerUseCase.getOfferUpdates(),
        schedulersProvider
    ).v(
        l46<OfferUpdateItem> { notifyItemChanged(it) },
        x46.e, x46.c, x46.d
    )

    /**
     * Both subscriptions are declared before this block, so they are already assigned when handed
     * over for disposal.
     */
    init {
        disposeOnDestroy(regionDisposable)
        disposeOnDestroy(offerUpdateDisposable)
    }

    /**
     * Resets the paginator before the base class runs its own a().
     */
    override fun a() {
        paginator.state.reset()
        super.a()
    }

    class SearchOffersViewModelFactory : cl.d() {
        @Inject
        lateinit var context: Context

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var userUseCase: ProfileInteractor
        @Inject
        lateinit var offerUseCase: OfferUseCase

        @Inject
        lateinit var favouritesUseCase: FavouritesHolder

        @Inject
        lateinit var regionsRepository: RegionRepository

        /**
         * Injects the fields on every call and builds a new view model. The unchecked cast assumes
         * the requested class is SearchOffersViewModel.
         */
        override fun <T : bl> a(modelClass: Class<T>): T {
            (AppContextHolder.getHelper()
                .component()
                .graph()
                .get() as SearchOffersComponent)
                .inject(this)

            @Suppress("UNCHECKED_CAST")
            return SearchOffersViewModel(
                context,
                schedulersProvider,
                userUseCase,
                offerUseCase,
                favouritesUseCase,
                regionsRepository
            ) as T
        }
    }
}
