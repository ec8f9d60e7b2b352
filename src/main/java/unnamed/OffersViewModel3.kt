package unnamed

import android.content.Context
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import com.redmadrobot.domain.model.user.Profile
import javax.inject.Inject

class OffersViewModel3(
    val categoryId: Int?,
    val hasTitle: Boolean,
    val regionsRepository: RegionRepository,
    val router: Router,
    context: Context,
    title: String,
    schedulersProvider: SchedulersProvider,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
    userUseCase: ProfileInteractor,
) : OffersViewModel2(
    offerUseCase = offerUseCase,
    favouritesUseCase = favouritesUseCase,
    userUseCase = userUseCase,
    schedulersProvider = schedulersProvider,
    context = context,
    title = if (hasTitle) context.getString(2131886253) else null
) {

    class OffersViewModelFactory(
        val regionId: Int?,
        val hasTitle: Boolean,
        val title: String,
        val router: Router,
    ) : ModelProvider.InstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var offerUseCase: OfferUseCase

        @Inject
        lateinit var favouritesUseCase: FavouritesHolder

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var regionsRepository: RegionRepository

        override fun <T : BaseViewModel?> create(modelClass: Class<T>): T {
            (AppContextHolder.getHelper().component().viewComponent().build() as ViewModelFactoryInjector).inject(this)
            return OffersViewModel3(
                regionId,
                hasTitle,
                regionsRepository,
                router,
                context,
                title,
                schedulersProvider,
                offerUseCase,
                favouritesUseCase,
                userUseCase
            ) as T
        }
    }

    companion object {
        // Replaces the current state and publishes it to observers.
        @JvmStatic
        fun updateState(viewModel: OffersViewModel3, newState: OffersListViewState) {
            // Assign before emitting so an observer reading viewModel.state sees the value it was
            // notified of.
            viewModel.state = newState
            viewModel.stateRelay.emit(newState)
        }
    }

    val stateRelay = MutableLiveState<OffersListViewState>()
    var state = OffersListViewState(
        title = title,
        hasTitle = hasTitle,
    )
    var regionId = 0
    /**
     * Property initializers run in declaration order, so this loader exists before the init block
     * below uses it.
     */
    val stateLoader: PagedLoader<Offer, OffersWrapper> = PagedLoader(
        factory = OffersPageFunction(this),
        callback = AddressesPagingCallback(this),
        deltaPrefetch = 0,
    )

    init {
        // The selected region is read before the first load is started.
        regionId = regionsRepository.getSelectedRegionId()
        stateLoader.state.onRetry()
        // Subscriptions are disposed with the view model, so callbacks stop after destruction.
        disposeOnDestroy(
            regionsRepository.observeProfile()
                .withSchedulers(schedulersProvider)
                .subscribe(
                    ValueConsumer<Profile> {
                        // A profile change swaps the region and reloads the list from the start.
                        regionId = it.region.regionId
                        stateLoader.state.refresh()
                    },
                    InternalFunctions.ON_ERROR_MISSING,
                    InternalFunctions.EMPTY_ACTION,
                    InternalFunctions.EMPTY_CONSUMER
                )
        )

        disposeOnDestroy(
            offerUseCase.offerUpdates()
                .withSchedulers(schedulersProvider)
                .subscribe(
                    ValueConsumer<OfferUpdateItem> { offerItem -> onOfferUpdated(offerItem) },
                    InternalFunctions.ON_ERROR_MISSING,
                    InternalFunctions.EMPTY_ACTION,
                    InternalFunctions.EMPTY_CONSUMER
                )
        )
    }

    override fun onCleared() {
        // Pending loading is cancelled before the base class clears its own resources.
        stateLoader.state.cancel()
        super.onCleared()
    }

    override fun postOffers(newOffersList: List<OfferItem>) {
        mutableOffers.emit(newOffersList)
        // The state keeps only the offers from the items, then the copy is republished.
        state = state.copy(offersState = state.offersState.copy(data = newOffersList.map { it.offer }))
        stateRelay.emit(state)
    }
}
