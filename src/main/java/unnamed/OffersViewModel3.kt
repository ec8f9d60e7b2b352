/*
 * A paged offers view model that keeps an OffersListViewState, republishes it through LiveData,
 * and reloads pages when the selected region changes. Construction reads the selected region,
 * starts the pager, then subscribes to profile changes, which update the region and refresh, and
 * to offer updates, which go to onOfferUpdated. Each posted page replaces the offers data in the
 * state and re-emits it; clearing cancels the pager before the base cleanup.
 */
package unnamed

import android.content.Context
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import com.redmadrobot.domain.model.user.Profile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import javax.inject.Inject
import ru.terrakok.cicerone.Router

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
    screenName = if (hasTitle) context.getString(2131886253) else title
) {

    /**
     * Builds the view model for ViewModelProvider; its lateinit fields are filled only inside
     * create, so reading them earlier throws.
     */
    class OffersViewModelFactory(
        val regionId: Int?,
        val hasTitle: Boolean,
        val title: String,
        val router: Router,
    ) : ViewModelProvider.NewInstanceFactory() {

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

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            // The injection call just above must run first, because every lateinit field passed
            // here is still unset until then.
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
            viewModel.state = newState
            viewModel.stateRelay.emit(newState)
        }
    }

    val stateRelay = MutableLiveData<OffersListViewState>()
    /**
     * Starts with an empty OffersState, and hasTitle also serves as the personal-offers flag.
     */
    var state = OffersListViewState(
        title = title,
        isPersonalOffersScreen = hasTitle,
        offersState = OffersListViewState.OffersState(),
    )
    /**
     * Holds 0 only until init reads the selected region; after that, each profile emission
     * overwrites it.
     */
    var regionId = 0
    val stateLoader: PagedLoader<Offer, OffersWrapper> = PagedLoader(
        OffersPageFunction(this),
        AddressesPagingCallback(this),
        0,
    )

    /**
     * Runs after the property initializers above, so stateRelay, state and stateLoader already
     * exist here.
     */
    init {
        regionId = regionsRepository.getSelectedRegionId()
        // regionId is set on the line before, so anything this triggers that reads it sees the
        // selected region rather than 0.
        stateLoader.state.onRetry()
        addDisposable(
            regionsRepository.observeProfile()
                .schedulersIoToMainFlowable(schedulersProvider)
                .subscribe(
                    Consumer<Profile> {
                        // Every profile emission, even one repeating the same region, sets the
                        // region and refreshes the pager.
                        regionId = it.region.regionId
                        stateLoader.state.refresh()
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        // Errors in this stream and the profile stream go to ON_ERROR_MISSING, which reports them
        // to RxJavaPlugins rather than to the screen.
        addDisposable(
            offerUseCase.getOfferUpdates()
                .schedulersIoToMainFlowable(schedulersProvider)
                .subscribe(
                    Consumer<OfferUpdateItem> { offerItem -> onOfferUpdated(offerItem) },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }

    override fun onCleared() {
        // Paging is cancelled before the base class clears its own resources.
        stateLoader.state.cancel()
        super.onCleared()
    }

    override fun postOffers(newOffersList: List<OfferItem>) {
        super.postOffers(newOffersList)
        // Only offersState.data is replaced, with each item unwrapped to its Offer; loading,
        // paging and error flags keep their earlier values, so two items in give a two-offer list.
        state = state.copy(offersState = state.offersState.copy(data = newOffersList.map { it.offer }))
        stateRelay.emit(state)
    }
}
