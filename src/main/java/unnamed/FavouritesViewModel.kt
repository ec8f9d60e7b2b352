package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.favourites.FavouritesTabData
import com.redmadrobot.domain.model.offer.Offer
import io.reactivex.Observable
import javax.inject.Inject

/**
 * ViewModel for favourites screen
 *
 * @property status  Status of offers see [FavouritesStatus]
 * @property rootRouter   Object for transition to another screens
 */
class FavouritesViewModel(
    schedulersProvider: SchedulersProvider,
    context: Context,
    favouritesUseCase: FavouritesHolder,
    userUseCase: ProfileInteractor,
    offerUseCase: OfferUseCase,
    private val status: FavouritesStatus,
    private val rootRouter: ScreenResultRouter,
    private val deepLinkUseCase: PushSettingsController,
) : OffersViewModel2(
    offerUseCase,
    favouritesUseCase,
    userUseCase,
    schedulersProvider,
    context,
    context.getString(R.string.screen_tab_menu_favorites),
) {

    private val mutableTabData = MutableLiveData<FavouritesTabData>()
    val tabData: LiveData<FavouritesTabData> = mutableTabData

    /**
     * Holds the last emitted data and stays at an empty default until the first emission.
     */
    var currentTabData: FavouritesTabData = FavouritesTabData()
        private set

    init {
        // Only the first status combines both sources; every other status shows the second one alone
        val offersFlow =
            if (status.ordinal != 0) {
                favouritesUseCase.getArchivedOffersFlow()
            } else {
                // combineLatest emits whenever either flow emits, once both have emitted at least
                // once, pairing the new item with the latest item of the other flow.
                Observable.combineLatest(
                    favouritesUseCase.getActiveOffersFlow(),
                    favouritesUseCase.getArchivedOffersFlow(),
                    { activeTabData, archivedTabData ->
                        val archivedOffers = archivedTabData.data
                        val archiveDates = archivedTabData.archiveDates

                        val actualOffers = activeTabData.data
                        val actualDates = activeTabData.archiveDates

                        // Archived offers come before active ones in both the merged list and the
                        // dates.
                        val resultData = archivedOffers + actualOffers
                        val resultArchiveDates = archiveDates + actualDates

                        FavouritesTabData(data = resultData, archiveDates = resultArchiveDates,
                            showEmptyView = activeTabData.showEmptyView && archivedTabData.showEmptyView, isCompletedOffersVisible = activeTabData.isCompletedOffersVisible)
                    },
                )
            }
        // Offer states are updated first, and currentTabData is set before observers are notified,
        // so they can read it consistently.
        offersFlow
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { offers ->
                updateOfferStates(offers.data)

                currentTabData = offers

                mutableTabData.emit(offers)
            }
            .disposeOnDestroy()

        // Each offer update is passed to onOfferUpdated, and the subscription is disposed
        // with the ViewModel; an offer no longer favourite reloads this tab's list.
        offerUseCase.getOfferUpdates()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { onOfferUpdated(it); if (it.isFavorite == false) favouritesUseCase.favouritesRepository.setStatus(status) }
            .disposeOnDestroy()
    }

    /** The end of the list was reached: the favourites screen loads the next page of this status. */
    fun onLoadMoreClick() = favouritesUseCase.loadMoreRequests.accept(status)

    /** The empty tab's button opens the catalogue of all offers. */
    fun onClickOnShowAllCategoriesButton() = rootRouter.newRootScreen("MAIN_SCREEN", CardModel.PROMOTIONS)

    fun updateOffers(offers: List<Offer>, onOfferClick: (Offer) -> Unit) = showOffers(offers, onOfferClick)

    /**
     * Factory for creating a new [FavouritesViewModel]
     *
     * @property status  Status of offers see [FavouritesStatus]
     */
    class Factory(private val status: FavouritesStatus) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var favouritesUseCase: FavouritesHolder

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var offerUseCase: OfferUseCase

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        /**
         * The fields are injected only here, so reading them before create throws. The factory
         * ignores modelClass and always builds FavouritesViewModel.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)

            @Suppress("UNCHECKED_CAST")
            return FavouritesViewModel(
                schedulersProvider,
                context,
                favouritesUseCase,
                userUseCase,
                offerUseCase,
                status,
                rootRouter,
                deepLinkUseCase,
            ) as T
        }
    }
}
