/*
 * Loads a parent promo and its child offers page by page. Creation calls retry, which loads the
 * parent into state and starts at page 0; loadNextPage moves on while hasNext is set and no load
 * is running. Each page result becomes one paginatorState. Pages build up in allOffers, which is
 * cleared when a page-0 result arrives, so each Success carries every offer loaded so far.
 * onActivateClicked adds the parent to the profile or removes it through the auth-zone API,
 * updates buttonState and reloads the parent.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OffersFilters
import io.reactivex.Completable
import javax.inject.Inject

/**
 * One parent promo (OFFERS_GROUP): the parent offer with its rules, the paged list of its child
 * offers (GET offers?parentId=), and the button that joins or leaves the whole group.
 */
class OffersGroupViewModel(
    private val parentPromoId: String?,
    val router: ScreenResultRouter,
    val feedRef: PushSettingsController,
    private val authZoneApi: AuthZoneApiProvider,
    private val regionRepository: RegionRepository,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
    userUseCase: ProfileInteractor,
    schedulersProvider: SchedulersProvider,
    context: Context
) : OffersViewModel2(offerUseCase, favouritesUseCase, userUseCase, schedulersProvider, context, "OFFERS_GROUP") {

    /**
     * Holds EmptyState until the parent arrives; parentInfoState is this same LiveData.
     */
    val state = MutableLiveData<OfferState>(OfferState.EmptyState)
    val parentInfoState get() = state
    val paginatorState = MutableLiveData<OffersGroupListViewState>()
    /**
     * Hidden until loadParent finds a parent that is not activated; onActivateClicked's !! relies
     * on this initial value.
     */
    val buttonState = MutableLiveData(OffersGroupButtonState(isVisible = false))
    val offerItems get() = offers
    val errorEvents get() = mutableEvents

    /**
     * Zero-based index of the last requested page.
     */
    private var page = 0
    /**
     * Becomes false after an error or after the last page, which stops loadNextPage.
     */
    private var hasNext = true
    /**
     * Lets loadNextPage ignore calls while a page is loading.
     */
    private var isPageLoading = false

    init {
        retry()
    }

    /**
     * Restarts paging at page 0; the offers shown so far are dropped only when the page-0 result
     * arrives.
     */
    fun retry() {
        loadParent()
        page = 0
        hasNext = true
        loadPage()
    }

    fun loadNextPage() {
        if (hasNext && !isPageLoading) {
            // The page index goes up before the load, so after a failure it still points at the
            // failed page, and retryPage requests that same page again.
            page++
            paginatorState.emit(OffersGroupListViewState.Empty)
            loadPage()
        }
    }

    /**
     * Reloads the current page index, for example page 2 after it failed, without checking
     * hasNext.
     */
    fun retryPage() {
        paginatorState.emit(OffersGroupListViewState.Empty)
        loadPage()
    }

    private fun loadParent() {
        // Without an id, the parent goes straight to ErrorState, and retry still requests pages
        // with a null parentId.
        val id = parentPromoId ?: return state.emit(OfferState.ErrorState(IllegalArgumentException("No parent promo id")))
        offerUseCase.offerRepository.getParentOffer(id)
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .subscribe({ parent ->
                state.emit(OfferState.ContentState(parent))
                // The button is shown only while the parent is not activated.
                buttonState.emit(OffersGroupButtonState(isVisible = parent.isNotActivated(), activationEnable = parent.activationEnable()))
            }, { state.emit(OfferState.ErrorState(it)) })
            .disposeOnDestroy()
    }

    private fun loadPage() {
        isPageLoading = true
        // Captured so the result is judged by the page it was requested for, even if page changes
        // before the result arrives.
        val loadedPage = page
        // The refresh flag is true only for page 0.
        offerUseCase.getOffers(regionRepository.getSelectedRegionId(), OffersFilters(), loadedPage, PAGE_SIZE, loadedPage == 0, parentPromoId)
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .subscribe { wrapper ->
                isPageLoading = false
                val error = wrapper.error
                // A failed page also stops paging, until retryPage or retry.
                hasNext = error == null && wrapper.hasNext()
                paginatorState.emit(
                    when {
                        // For example, if page 2 fails the list stays and gets SilentFailure; if
                        // page 0 fails the list gets Failure with the error; if page 0 comes back
                        // empty the list gets Refresh.
                        error != null && loadedPage > 0 -> OffersGroupListViewState.SilentFailure
                        error != null -> OffersGroupListViewState.Failure(error)
                        loadedPage == 0 && wrapper.data.isEmpty() -> OffersGroupListViewState.Refresh
                        else -> OffersGroupListViewState.Success(loadedOffers(loadedPage, wrapper.data))
                    }
                )
            }
            .disposeOnDestroy()
    }

    /**
     * Offers of all pages loaded since the last page-0 result.
     */
    private val allOffers = mutableListOf<Offer>()

    /**
     * Shows offers as the whole list; clearItems is always set by the screen, whose Success
     * states carry every offer loaded so far.
     */
    fun showOffers(offers: List<Offer>, onOfferClick: (Offer) -> Unit, clearItems: Boolean) {
        super.showOffers(offers, onOfferClick, true, false)
    }

    private fun loadedOffers(loadedPage: Int, pageOffers: List<Offer>): List<Offer> {
        // Page 0 restarts the list: after pages 0 and 1 of 20 each it holds 40 offers, and a new
        // page-0 result leaves 20. The copy returned keeps an emitted Success unchanged by later
        // pages.
        if (loadedPage == 0) allOffers.clear()
        allOffers.addAll(pageOffers)
        return allOffers.toList()
    }

    /**
     * Joins the group when it is not joined yet, leaves it otherwise; the parent is read again
     * afterwards, and joining hides the button with its exit animation.
     */
    fun onActivateClicked() {
        // Does nothing until the parent has loaded.
        val parent = (state.value as? OfferState.ContentState)?.parentOffer ?: return
        val join = parent.isNotActivated()
        buttonState.emit(buttonState.value!!.copy(isLoading = true))
        val request: Completable =
            if (join) authZoneApi.api.addProfileOffer(parent.id) else authZoneApi.api.removeProfileOffer(parent.id)
        request
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Joining hides the button with its exit animation; leaving shows it again.
                // loadParent then sets the button from the reloaded parent.
                buttonState.emit(OffersGroupButtonState(isVisible = !join, hasExitAnim = join, activationEnable = parent.activationEnable()))
                loadParent()
            }, {
                // On failure the button stops loading and keeps its visibility, and the error is
                // sent out as an event.
                buttonState.emit(buttonState.value!!.copy(isLoading = false))
                mutableEvents.emit(ErrorState(it))
            })
            .disposeOnDestroy()
    }

    /**
     * The fields are filled by the app component's inject inside create, just before the view
     * model is built; parentPromoId comes from the screen.
     */
    class Factory(private val parentPromoId: String?) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var router: ScreenResultRouter

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var authZoneApi: AuthZoneApiProvider

        @Inject
        lateinit var regionRepository: RegionRepository

        @Inject
        lateinit var offerUseCase: OfferUseCase

        @Inject
        lateinit var favouritesUseCase: FavouritesHolder

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return OffersGroupViewModel(
                parentPromoId, router, deepLinkUseCase, authZoneApi, regionRepository,
                offerUseCase, favouritesUseCase, userUseCase, schedulersProvider, context
            ) as T
        }
    }

    companion object {
        /**
         * Offers requested per page.
         */
        private const val PAGE_SIZE = 20
    }
}
