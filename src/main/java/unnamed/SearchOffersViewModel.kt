/*
 * Drives an offer search screen: a Paginator loads pages through searchFunction and reports each
 * load phase through callbacks, which the view observes as SearchOffersState values on state.
 * Searches use the current query and regionId. A profile emission replaces regionId and restarts
 * pagination, and offer updates from the use case go to onOfferUpdated.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import com.redmadrobot.domain.model.user.Profile
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import javax.inject.Inject
import timber.log.Timber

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
    private val mutableState = MutableLiveData<SearchOffersState>()
    val state: LiveData<SearchOffersState> = mutableState

    /**
     * Starts from the repository's selected region and is overwritten by each profile emission;
     * searchFunction reads it on every call, so the next page request uses the latest value.
     */
    private var regionId = regionsRepository.getSelectedRegionId()

    /**
     * Maps each paginator phase to one SearchOffersState emission; the two error callbacks also
     * log the throwable under the SearchOffersViewModel tag.
     */
    private val callbacks = object : Paginator.PaginatorView<Offer> {
        override fun showError(error: Throwable) {
            Timber.tag("SearchOffersViewModel").e(error)
            mutableState.emit(SearchOffersState.ShowError(error))
        }

        override fun showAppendError(error: Throwable) {
            Timber.tag("SearchOffersViewModel").e(error)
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

        // updateOfferStates runs before the Items state is emitted, so observers get the list only
        // after it has been processed.
        override fun showItems(items: List<Offer>) {
            updateOfferStates(items)
            mutableState.emit(SearchOffersState.Items(items))
        }
    }

    /**
     * Fetches the given page, 20 offers per page, using the current regionId and query with every
     * other search criterion null; successes pass through OffersInfoConsumer before
     * OffersInfoMapper produces the OffersWrapper.
     */
    private val searchFunction: (Int) -> Single<OffersWrapper> = { page ->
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
                .doOnSuccess(OffersInfoConsumer(offerUseCase))
                .map(OffersInfoMapper)
            source.schedulersIoToMainSingleAlt(schedulersProvider)
        }
    }

    /**
     * Declared after searchFunction and callbacks so both are initialized when the paginator
     * receives them.
     */
    val paginator = Paginator(searchFunction, callbacks, 0)

    /**
     * Read lazily by searchFunction, so a change affects only requests made after it.
     */
    var query: String = ""

    // default error, completion and subscription handlers
    private val regionDisposable = regionsRepository.observeProfile().schedulersIoToMainFlowable(
        schedulersProvider
    ).subscribe(Consumer<Profile> {
        // A new region invalidates the loaded pages, so pagination restarts with the updated
        // regionId.
        regionId = it.region.regionId
        paginator.state.restart()
    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())

    private val offerUpdateDisposable = offerUseCase.getOfferUpdates().schedulersIoToMainFlowable(
        schedulersProvider
    ).subscribe(
        Consumer<OfferUpdateItem> { onOfferUpdated(it) },
        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
    )

    init {
        regionDisposable.disposeOnDestroy()
        offerUpdateDisposable.disposeOnDestroy()
    }

    /**
     * Resets the paginator before the base class runs its own onCleared().
     */
    override fun onCleared() {
        paginator.state.reset()
        super.onCleared()
    }

    class SearchOffersViewModelFactory : ViewModelProvider.NewInstanceFactory() {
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
         * Injects the factory's fields from the app component on every create call, then builds a
         * SearchOffersViewModel whatever modelClass requests; a mismatched modelClass surfaces as
         * a ClassCastException where the result is used.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)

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
