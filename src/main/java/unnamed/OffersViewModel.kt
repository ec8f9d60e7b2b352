/*
 * Drives the offers catalog screen. It loads a fixed block of personal offers, the offer
 * categories and a paged offer list, and publishes each of them as LiveData for the view. Every
 * state change goes through updateState, which keeps currentState as the one snapshot that later
 * copies build on. Filter changes come back in through offerUseCase.getOffersFilters: one
 * subscription redraws the category chips at once, and another refreshes the paged list after a
 * one-second debounce. Region changes, offer updates, push deep links, login and prize purchases
 * are all subscribed in init and disposed with the view model.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.digest.DigestFilters
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.OfferCategory
import com.redmadrobot.domain.model.offer.OfferOrder
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.offer.OffersFilters
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.user.Profile
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * Hands the screen title and the shared use cases to BaseNotificationSavedPresenter. The screen
 * title is read from resources once, at construction. Parameters without val are visible only in
 * initializers and init, so the methods below reach the same use cases through inherited members.
 */
class OffersViewModel(
    private val context: Context,
    private val deepLinkUseCase: PushSettingsController,
    private val gameUseCase: GameInfoSource,
    val router: Router,
    val rootRouter: ScreenResultRouter,
    notificationSavedUseCase: NotificationSavedUseCase,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
    schedulersProvider: SchedulersProvider,
    userUseCase: ProfileInteractor,
    regionsRepository: RegionRepository,
) : BaseNotificationSavedPresenter(
    notificationSavedUseCase,
    offerUseCase,
    favouritesUseCase,
    userUseCase,
    schedulersProvider,
    context,
    context.getString(R.string.offers_screen_title)
) {

    companion object {
        /**
         * Screen key that login sends the router back to. currentScreenName also starts as this
         * value.
         */
        const val CATALOG = "CATALOG_SCREEN"
    }

    /**
     * Within this class it is written only through updateState, so it stays in step with
     * currentState.
     */
    val mutableState: MutableLiveData<OffersViewState> = MutableLiveData()
    val state: LiveData<OffersViewState> = mutableState
    /**
     * Latest snapshot that every copy below starts from. Each async callback reads it when it
     * completes rather than holding an earlier value, so the category and personal-offer results
     * do not overwrite each other's fields.
     */
    var currentState: OffersViewState = OffersViewState()

    private val mutableFilters = MutableLiveData<OffersFilters>()
    val filters: LiveData<OffersFilters> = mutableFilters

    private val mutablePersonalOffers = MutableLiveData<PersonalOffersListState>()
    val personalOffers: LiveData<PersonalOffersListState> = mutablePersonalOffers

    private val mutableCategories = MutableLiveData<List<CategoryItem>>()
    val categories: LiveData<List<CategoryItem>> = mutableCategories

    /**
     * Mirror of the filters last emitted by offerUseCase. The paginator, category and sort
     * handlers read it, but they change filters through offerUseCase.setFilters, not by assigning
     * here.
     */
    var offersFilters = OffersFilters()
    /**
     * Taken at construction and replaced by each profile emission. The paginator and both loaders
     * read it at call time, so a new region applies to the next request.
     */
    private var regionId = regionsRepository.getSelectedRegionId()
    /**
     * Pages through the filtered offer list, starting at page 0. The lambda reads regionId and
     * offersFilters each time it runs, so a refresh after a filter or region change fetches with
     * the new values. Results are handed to OffersPageView(this).
     */
    val paginator = PagedLoader<Offer, OffersWrapper>(
        { startAfter ->
            this.offerUseCase.getOffers(
                regionId,
                offersFilters = offersFilters,
                page = startAfter,
            ).schedulersIoToMainSingleAlt(schedulersProvider)
        },
        OffersPageView(this),
        0
    )
    /**
     * Remembers the screen this view model last opened, so openPersonalOffers can choose between
     * replacing and stacking.
     */
    var currentScreenName: String = CATALOG
    var categoryList: List<OfferCategory> = emptyList()
    /**
     * Sort options for onSortClick, each paired with the string resource id of its menu title.
     */
    private val sortOrders = listOf(
        OrderWithTitle(OfferOrder.DEFAULT, 2131886774),
        OrderWithTitle(OfferOrder.NEWEST, 2131886775),
    )

    init {
        // Initial load with the default flags: personal offers, categories and the first page of
        // the paged list.
        load()

        regionsRepository.observeProfile()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { profile: Profile ->
                regionId = profile.region.regionId
                // The region change resets the filters. The paged list is not refreshed here
                // because, if setFilters emits on getOffersFilters (as the category and sort
                // handlers rely on), the debounced subscription below refreshes it.
                offerUseCase.setFilters(OffersFilters())
                load(reloadOffers = false)
            }
            .disposeOnDestroy()

        // skip(1L) drops the first value, which the initial load already covers. For every later
        // change, offersFilters is updated before anything below reads it.
        offerUseCase.getOffersFilters()
            .skip(1L)
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { filters ->
                offersFilters = filters
                mutableFilters.onNext(filters)
                // With no stored error, only the chip selection is redrawn, from the cached
                // categoryList. After an error, the personal offers and the categories are both
                // fetched again.
                if (currentState.error == null) {
                    updateCategories(categoryList)
                } else {
                    loadOffers(false)
                    loadCategories(false)
                }
            }
            .disposeOnDestroy()

        // This is kept apart from the subscription above so the chips react at once while the
        // paged list refetches only after the filters stay unchanged for a second. For example,
        // three quick category taps lead to one refresh.
        offerUseCase.getOffersFilters()
            .skip(1L)
            .debounce(1L, TimeUnit.SECONDS)
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { paginator.state.refresh() }
            .disposeOnDestroy()

        // Keeps button states and favourite flags in the shown lists in step with changes made
        // elsewhere.
        offerUseCase.getOfferUpdates()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { onOfferUpdated(it) }
            .disposeOnDestroy()

        deepLinkUseCase.getPushParamsFlow()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe { handleDeepLink(it) }
            .disposeOnDestroy()

        // After login, the router returns to the catalog screen. skip(1L) drops the flag the
        // relay replays on subscription, so only a later change reopens it.
        userUseCase.observeLoggedIn()
            .skip(1L)
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe {
                router.backTo(CATALOG)
            }
            .disposeOnDestroy()

        gameUseCase.getBuyPrizeResponse()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe {
                // Reloads only the personal block, without the refreshing flag. The paged list is
                // left as it is.
                loadOffers(false)
            }
            .disposeOnDestroy()
    }

    /**
     * Acts only on promo pushes that carry a filter payload. The digest filters are copied field
     * by field into a new OffersFilters, so any field not listed keeps its default. The setFilters
     * call runs inside afterClear's callback.
     */
    private fun handleDeepLink(params: FeedPushParams) {
        val payload = params.payload
        if (params.isPromoPush && payload is PushPayload.Filters) {
            deepLinkUseCase.afterClear {
                offerUseCase.setFilters(payload.digestFilters.let { OffersFilters(categoryIds = it.categoryIds, offerType = it.offerTypes, cardType = it.cardType, offerOrder = it.offerOrder) })
            }
        }
    }

    /**
     * Applies one offer's new state to the base class first, then to both shown lists. A list that
     * does not contain the offer stays unchanged, because updateItemInList returns before its
     * callback runs.
     */
    override fun onOfferUpdated(newOfferState: OfferUpdateItem) {
        updateOfferState(
            OfferUpdateItem(newOfferState.offerId, newOfferState.newState, newOfferState.isFavorite)
        )
        // The personal list's stored scroll position is carried into the new list state so the
        // horizontal row keeps its place when it is redrawn.
        personalOffers.value?.data?.let {
            updateItemInList(
                offerItems = it.toMutableList(),
                updateItem = newOfferState,
            ) { updatedOfferItemList, updatedOfferList ->
                mutablePersonalOffers.value =
                    PersonalOffersListState(updatedOfferItemList, currentState.personalOffersState.scrollPosition)
                updateState(
                    currentState.copy(
                        personalOffersState = currentState.personalOffersState.copy(data = updatedOfferList)
                    )
                )
            }
        }
        // The same update for the paged list held in mutableOffers.
        mutableOffers.value?.let {
            updateItemInList(
                offerItems = it.toMutableList(),
                updateItem = newOfferState,
            ) { updatedOfferItemList, updatedOfferList ->
                mutableOffers.value = updatedOfferItemList
                updateState(
                    currentState.copy(
                        offersState = currentState.offersState.copy(data = updatedOfferList)
                    )
                )
            }
        }
    }

    override fun showOffers(
        list: List<Offer>,
        onOfferClick: (Offer) -> Unit,
        replace: Boolean,
        hasMore: Boolean,
    ) {
        // Marks the list shown before the base class renders the items, so the render this update
        // causes leaves it as it is until the pages change.
        with(currentState) {
            updateState(
                copy(
                    offersState = offersState.copy(
                        isShowData = true,
                        isOldData = true,
                    )
                )
            )
        }
        super.showOffers(list, onOfferClick, replace, hasMore)
    }

    override fun onCleared() {
        // Cancels the paginator's pending work before the base class clears itself.
        paginator.state.cancel()
        super.onCleared()
    }

    /**
     * Sets currentState before publishing, so an observer that reacts by calling back in reads the
     * same snapshot.
     */
    fun updateState(newState: OffersViewState) {
        currentState = newState
        mutableState.onNext(newState)
    }

    /**
     * The defaults give a full reload. forceRefresh only sets the isRefreshing flags in the two
     * loaders, and reloadOffers = false leaves the paged list alone, as the region handler needs.
     */
    fun load(
        forceRefresh: Boolean = false,
        reloadOffers: Boolean = true,
    ) {
        loadOffers(forceRefresh)
        loadCategories(forceRefresh)
        if (reloadOffers) {
            // Both call refresh(), which begins again from the first page.
            when (forceRefresh) {
                true -> paginator.state.refresh()
                false -> paginator.state.refresh()
            }
        }
    }

    /**
     * Marks the categories as loading, then fetches them for the current region. On success it
     * caches them in categoryList and clears error and isErrorLoading. On failure it logs the
     * error, emits the message and drops only the loading flags, keeping the old data and leaving
     * error untouched.
     */
    private fun loadCategories(
        forceRefresh: Boolean,
    ) {
        with(currentState) {
            updateState(
                copy(
                    categoriesState = categoriesState.copy(
                        isLoading = true,
                        isRefreshing = forceRefresh
                    )
                )
            )
        }

        offerUseCase.offerRepository.getOfferCategories(regionId)
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = { categories ->
                    categoryList = categories
                    val newState = with(currentState) {
                        copy(
                            categoriesState = categoriesState.copy(
                                data = categories,
                                isLoading = false,
                                isRefreshing = false,
                                isOldData = false,
                            ),
                            isErrorLoading = false,
                            error = null,
                        )
                    }
                    updateState(newState)
                },
                onError = { throwable, message ->
                    Timber.tag("OffersViewModel").e(throwable)
                    messageEvents.emit(ErrorValue(message))
                    val newState = with(currentState) {
                        copy(
                            categoriesState = categoriesState.copy(
                                isLoading = false,
                                isRefreshing = false,
                                isOldData = false,
                            ),
                            isErrorLoading = false,
                        )
                    }
                    updateState(newState)
                },
                context = context,
            )
            .disposeOnDestroy()
    }

    /**
     * Marks the personal block as loading, then fetches it for the current region.
     */
    private fun loadOffers(
        forceRefresh: Boolean,
    ) {
        with(currentState) {
            updateState(
                copy(
                    personalOffersState = personalOffersState.copy(
                        isLoading = true,
                        isRefreshing = forceRefresh,
                    )
                )
            )
        }

        // This fixed block of 6 personal offers ignores the user's filters. It is separate from the
        // paginated list.
        offerUseCase.getOffers(
            regionId,
            offersFilters = OffersFilters(isPersonal = true),
            pageSize = 6,
        )
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = { wrapper ->
                    val newState = wrapper.error?.let { error ->
                        Timber.tag("OffersViewModel").e(error)
                        // An error carried inside the wrapper arrives through onSuccess. Here the
                        // old personal data is kept, error is left unchanged, and only the loading
                        // flags drop.
                        messageEvents.emit(ErrorValue(context.errorText(error)))
                        with(currentState) {
                            copy(
                                personalOffersState = personalOffersState.copy(
                                    isLoading = false,
                                    isRefreshing = false,
                                ),
                                isErrorLoading = false,
                            )
                        }
                    } ?: run {
                        // Registers the new offers' states with the base class before the state
                        // that shows them is published.
                        updateOfferStates(wrapper.data)
                        with(currentState) {
                            copy(
                                personalOffersState = personalOffersState.copy(
                                    data = wrapper.data,
                                    isLoading = false,
                                    isRefreshing = false,
                                ),
                                isErrorLoading = false,
                                error = null,
                            )
                        }
                    }
                    updateState(newState)
                },
                context = context,
            )
            .disposeOnDestroy()
    }

    /**
     * Rebuilds the chips by matching each category against offersFilters.categoryIds. For example,
     * with selected ids [3] and categories 1, 2 and 3, only the third chip is selected. isOldData
     * is set first so the state marks the current categories as already shown.
     */
    fun updateCategories(categories: List<OfferCategory>) {
        with(currentState) {
            updateState(
                copy(
                    categoriesState = categoriesState.copy(
                        isOldData = true,
                    )
                )
            )
        }

        val selectedIds = offersFilters.categoryIds
        val mappedCategories = categories.map { category ->
            val isSelected = selectedIds.contains(category.id)
            CategoryItem(category, isSelected, ::onCategoryClick)
        }
        mutableCategories.onNext(mappedCategories)
    }

    /**
     * Toggles one id. With [1, 3] selected, tapping 3 gives [1] and tapping 2 gives [1, 3, 2].
     * offersFilters itself changes only when the emission from setFilters arrives.
     */
    private fun onCategoryClick(category: OfferCategory) {
        val selectedIds = offersFilters.categoryIds.toMutableList()
        if (selectedIds.contains(category.id)) {
            selectedIds.remove(category.id)
        } else {
            selectedIds.add(category.id)
        }
        offerUseCase.setFilters(offersFilters.copy(categoryIds = selectedIds))
    }

    fun onSortClick(anchor: View) {
        // A null order counts as DEFAULT when marking the checked menu item.
        val offerOrder = offersFilters.offerOrder ?: OfferOrder.DEFAULT
        val items = sortOrders.map { order ->
            PopupMenuItem(order.titleRes, order.offerOrder == offerOrder) {
                val selectedOrder = order.offerOrder
                // Picking the order already in effect does nothing, and the menu stays open. The
                // comparison uses the raw value, so with a null order, picking DEFAULT still sets
                // the filter.
                if (offersFilters.offerOrder != selectedOrder) {
                    mutableEvents.emit(HidePopupMenu)
                    offerUseCase.setFilters(offersFilters.copy(offerOrder = selectedOrder))
                }
            }
        }
        mutableEvents.emit(ShowPopupMenu(anchor, items))
    }

    /**
     * Stores the horizontal row's position so later redraws of that row restore it.
     */
    fun onOffersScrolled(position: Int) {
        with(currentState) {
            updateState(
                copy(
                    personalOffersState = personalOffersState.copy(
                        scrollPosition = position,
                    )
                )
            )
        }
    }

    /**
     * From the digest filters only the personal flag is used. With null filters, isPersonal is
     * passed as null.
     */
    fun openPersonalOffers(filters: DigestFilters?) {
        val title = context.getString(2131886867)
        val isPersonal = filters?.offerIsPersonal
        val params = OffersListParams(title = title, isPersonal = isPersonal)
        // An already open offers list is replaced instead of stacking a second one
        if (currentScreenName == "OFFERS_LIST") {
            router.replaceScreen("OFFERS_LIST", params)
        } else {
            router.navigateTo("OFFERS_LIST", params)
        }
        currentScreenName = "OFFERS_LIST"
    }

    /** Shows the personal offers as cards of the horizontal section, keeping its scroll position. */
    fun handlePersonalOffers(offers: List<Offer>, onOfferClick: (Offer) -> Unit) {
        // userHasSupremeStatus is filled from the login flag.
        val items = offers.map {
            OfferItem(
                offer = it,
                participantLabelState = participantLabelFor(it),
                statusMessage = createStatusMessage(it.status, it.startDate, it.endDate, it.daysToEnd),
                onOfferClick = onOfferClick,
                onAcceptOfferClick = null,
                onFavoriteClick = { isFavourite -> toggleFavourite(it.id, isFavourite) },
                showDeadlineBlock = true,
                buttonState = buttonStateFor(it.id),
                isPersonalOffer = it.personal,
                userHasSupremeStatus = userUseCase.isLoggedIn
            )
        }
        mutablePersonalOffers.value = PersonalOffersListState(items, currentState.personalOffersState.scrollPosition)
    }

    /** The toolbar's first button: the favourite offers, over the main screen. */
    fun showSelectCity() {
        rootRouter.navigateTo("FAVOURITES_SCREEN", null)
    }

    /** The toolbar's second button: the offers search. */
    fun synchronizeContacts() = mutableEvents.emit(SearchOffersDestination)

    /**
     * Replaces only the first item whose offer id matches, in place. It then hands back both the
     * item list and the plain offer list. If no id matches, onUpdated is never called.
     */
    private fun updateItemInList(
        offerItems: MutableList<OfferItem>,
        updateItem: OfferUpdateItem,
        onUpdated: (List<OfferItem>, List<Offer>) -> Unit,
    ) {
        val index = offerItems.indexOfFirst { it.offer.id == updateItem.offerId }
        if (index == -1) return
        val item = offerItems[index]
        // The new state comes from buttonStateFor, and only isFavorite is taken from updateItem.
        offerItems[index] = item.copyWithState(buttonStateFor(item.offer.id), updateItem.isFavorite)
        onUpdated(offerItems, offerItems.map { it.offer })
    }

    /**
     * Pairs a sort order with the resource id of its menu title.
     */
    data class OrderWithTitle(
        val offerOrder: OfferOrder,
        val titleRes: Int,
    )

    /**
     * Builds the view model with a router supplied by the caller. Everything else comes from field
     * injection.
     */
    class OffersViewModelFactory(
        private val router: Router,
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
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var gameUseCase: GameInfoSource

        @Inject
        lateinit var regionsRepository: RegionRepository

        @Inject
        lateinit var notificationSavedUseCase: NotificationSavedUseCase

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return OffersViewModel(
                schedulersProvider = schedulersProvider,
                context = context,
                offerUseCase = offerUseCase,
                favouritesUseCase = favouritesUseCase,
                deepLinkUseCase = deepLinkUseCase,
                userUseCase = userUseCase,
                gameUseCase = gameUseCase,
                regionsRepository = regionsRepository,
                router = router,
                rootRouter = rootRouter,
                notificationSavedUseCase = notificationSavedUseCase,
            ) as T
        }
    }
}
