/*
 * Holds the whole feed screen as one immutable FeedViewState in viewState and publishes each new
 * version through state. Every change passes through setViewState, which also works out the error
 * fields and fires one-off error events. Loaders return Observables of functions from state to
 * state, and bindStateUpdates applies each function to the latest viewState when it arrives, so
 * parallel loads each change only their own fields. The init block subscribes to the profile,
 * card, region, push, offer and game streams, then starts the profile, banner and game loads. The
 * profile load in turn calls loadDigest, which merges the digest, cashback and Mir pass loads and
 * keeps isLoading set until all three complete.
 */
package unnamed

import com.redmadrobot.domain.model.digest.DigestFilters

import ru.terrakok.cicerone.Router
import android.content.Context
import androidx.lifecycle.LiveData
import com.redmadrobot.domain.model.bankpromo.Banner
import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Sex
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import timber.log.Timber

/**
 * ViewModel, который отвечает за состояние экрана ленты
 */
class FeedViewModel(
    private val context: Context,
    private val promoAvailabilityUseCase: PromoAvailabilityUseCase,
    private val regionsRepository: RegionRepository,
    private val cashbackUseCase: CashbackLoader,
    private val mirPassUseCase: MirPassDigestInteractor,
    val deepLinkUseCase: PushSettingsController,
    private val cardsRepository: CardRepository,
    private val digestUseCase: DigestInteractor,
    private val bannersUseCase: BannersController,
    private val gameUseCase: GameInfoSource,
    private val pushUseCase: PushUseCase,
    val router: Router,
    val rootRouter: ScreenResultRouter,
    notificationSavedUseCase: NotificationSavedUseCase,
    schedulersProvider: SchedulersProvider,
    userUseCase: ProfileInteractor,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesHolder,
) : BaseNotificationSavedPresenter(
    notificationSavedUseCase,
    offerUseCase,
    favouritesUseCase,
    userUseCase,
    schedulersProvider,
    context,
    context.getString(2131886196),
) {

    /**
     * Отвечает за состояние отображения экрана
     */
    private val stateSubject = MutableLiveData<FeedViewState>()
    /**
     * Read-only view of stateSubject; every value comes from setViewState, and viewState holds the
     * same value for synchronous reads.
     */
    val state: LiveData<FeedViewState> = stateSubject

    /**
     * Offer sections for the screen; in this class only onOfferUpdated pushes to it, and
     * offerSectionsSource hands out this same mutable holder.
     */
    private val offersSubject = MutableLiveData<List<DigestSectionItem>>()
    val offers2: LiveData<List<DigestSectionItem>> = offersSubject

    /**
     * Filled with each observeLoggedIn value from the init block.
     */
    private val _supremeStatus = MutableLiveData<Boolean>()
    val supremeStatus: LiveData<Boolean> = _supremeStatus

    /**
     * Latest state produced by setViewState; every reducer and isBusy read it, and only
     * setViewState writes it.
     */
    var viewState = FeedViewState.DEFAULT
        private set
    var openDialogs = OpenDialogsState(0)
    private val gamePreferences = (Injector.componentHolder.get() as AppComponent).appPreferences.preferences

    init {
        subscribeNotificationSaved(StateStore.ViewState.InitialState)

        // The confetti flag is read and cleared right away, so the AdjustLayout event goes out
        // only on the first construction after the flag was set.
        val isAuthentication = userUseCase.settingsRepository.needToShowConfetti()
        if (isAuthentication) userUseCase.settingsRepository.setNeedToShowConfetti(false)
        if (isAuthentication) mutableEvents.onNext(FeedEvent.AdjustLayout)

        addDisposable(
            deepLinkUseCase
                .getPushParamsFlow()
                .applySchedulers(schedulersProvider)
                .subscribe {
                    // Example: a push with a non-blank Id payload, or any home, promo tab or
                    // prizes push, sets this flag; it only decides whether open dialogs are
                    // closed, and a game main push takes precedence over it.
                    val shouldLoadDigest =
                        (it.payload as? PushPayload.Id)?.id?.isBlank() == false ||
                                it.isHomePush ||
                                it.isPromoTab ||
                                it.isPrizesPush
                    // For a home push the profile is reloaded with refresh inside the afterClear
                    // callback, and through loadProfile this also reloads the digest.
                    if (it.isHomePush) deepLinkUseCase.afterClear { loadProfile(refresh = true) }
                    if (it.isGameMainPush) onGameBannerClick() else if (shouldLoadDigest) mutableEvents.onNext(CloseDialogsEvent)
                }
        )

        addDisposable(
            userUseCase.userRepository.observeProfile()
                .applySchedulers(schedulersProvider)
                .map(FeedViewState.ProfileState.Content.Companion::fromProfile)
                .subscribe { updateState ->
                    if (updateState != viewState.profileState) {
                        // Banners reload only when a profile that was already Content changes.
                        // Example: Empty to Content A does not reload them, since init starts its
                        // own banner load, while Content A to Content B reloads with refresh.
                        if (viewState.profileState is FeedViewState.ProfileState.Content) {
                            loadBanners(true)
                        }
                    }

                    // The profile state is written even when it is unchanged.
                    setViewState(viewState.copy(profileState = updateState))
                }
        )

        addDisposable(
            userUseCase.observeLoggedIn()
                .applySchedulers(schedulersProvider)
                .subscribe { _supremeStatus.onNext(it) }
        )

        // Any card change reloads only the cashback, with refreshing true; errors are only logged.
        addDisposable(
            cardsRepository
                .observeCardChanges()
                .applySchedulers(schedulersProvider)
                .smartSubscribeFlowable(
                    onNext = { bindStateUpdates(loadCashback(true)) },
                    onError = { throwable, _ -> Timber.tag(TAG).e(throwable) },
                    context = context,
                )
        )

        addDisposable(
            offerUseCase.getOfferUpdates()
                .applySchedulers(schedulersProvider)
                .subscribe { onOfferUpdated(it) }
        )

        // Every region emission reloads the digest, cashback and Mir pass with refreshing true,
        // independently of loadProfile.
        addDisposable(
            regionsRepository
                .observeProfile()
                .applySchedulers(schedulersProvider)
                .subscribe { loadDigest(it.region.regionId, refreshing = true) }
        )

        // The unread flag is copied into the state on each emission.
        addDisposable(
            pushUseCase.repository.observeUnreadCount()
                .doOnSubscribe { pushUseCase.repository.setNotificationsEnabled(false) }
                .applySchedulers(schedulersProvider)
                .subscribe { hasUnreadNotifications ->
                    setViewState(viewState.copy(hasUnreadNotifications = hasUnreadNotifications))
                }
        )

        // These three loads run side by side; loadProfile starts the digest load once a profile
        // state is known.
        loadProfile(refresh = false)
        loadBanners(refresh = false)
        loadGameInfo()

        // A prize purchase updates only the balance inside the loaded game info; while the game is
        // not Content, the response is dropped.
        addDisposable(
            gameUseCase.getBuyPrizeResponse()
                .applySchedulers(schedulersProvider)
                .subscribe { response ->
                    (viewState.game as? FeedViewState.GameState.Content)?.let {
                        setViewState(viewState.copy(game = it.copy(info = it.info.copy(balance = response.balance))))
                    }
                }
        )

        markNotificationsRead()
    }

    /**
     * refreshing is passed on to the cashback load only.
     */
    fun loadDigest(regionId: Int, refreshing: Boolean) {
        // Digest stream: Loading with the sections already shown, then Idle with the new sections,
        // or on failure Error carrying the old sections with isOldData set. The Loading value is
        // built when loadDigest is called, while the error value reads viewState when the failure
        // arrives.
        val digest = digestUseCase.digestRepository.loadDigest(regionId, 6)
            .map { d ->
                with(digestUseCase) {
                    // Sections are added in a fixed order (private, supreme, priority, newest),
                    // each through notifyIfNotEmpty; only the supreme group is built with
                    // isSupremeDigest.
                    buildList {
                        d.privateOffers.notifyIfNotEmpty { add(buildDigestSection(it)) }
                        d.supremeOffers.notifyIfNotEmpty { add(buildDigestSection(it, isSupremeDigest = true)) }
                        d.priorityOffers.notifyIfNotEmpty { add(buildDigestSection(it)) }
                        d.newestOffers.notifyIfNotEmpty { add(buildDigestSection(it)) }
                    }
                }
            }
            .toObservable()
            .map { FeedViewState.DigestSections(it, FeedViewState.DigestSections.State.Idle) }
            .onErrorReturn { FeedViewState.DigestSections(viewState.digestSections.digestWithFilters, FeedViewState.DigestSections.State.Error(it), isOldData = true) }
            .startWith(FeedViewState.DigestSections(viewState.digestSections.digestWithFilters, FeedViewState.DigestSections.State.Loading))
            .map<(FeedViewState) -> FeedViewState> { sections -> { state -> state.copy(digestSections = sections) } }

        // withLoading is emitted before any merged result, and withoutLoading only after all three
        // streams complete, so isLoading and isRefreshing stay true until the slowest of cashback,
        // digest and Mir pass finishes.
        bindStateUpdates(
            Observable.merge(
                listOf(
                    loadCashback(refreshing = refreshing),
                    digest,
                    loadMirPass(),
                )
            )
                .startWith { state: FeedViewState -> withLoading(state) }
                .concatWith(Observable.just { state: FeedViewState -> withoutLoading(state) })
        )
    }

    /**
     * Resetting errorState to None makes setViewState turn the next error it finds into a new
     * Error instead of keeping the previous one.
     */
    private fun withLoading(state: FeedViewState): FeedViewState {
        return state.copy(
            errorState = FeedViewState.ErrorState.None,
            isLoading = true,
        )
    }

    /**
     * Also ends a pull to refresh started by refresh.
     */
    private fun withoutLoading(state: FeedViewState): FeedViewState {
        return state.copy(isLoading = false, isRefreshing = false)
    }

    /**
     * Starts the push repository refresh once and keeps only its disposable; the result is
     * ignored.
     */
    private fun markNotificationsRead() {
        addDisposable(
            pushUseCase.repository.refresh()
                .applySchedulers(schedulersProvider)
                .subscribe()
        )
    }

    /**
     * Emits Loading first, then Content with the amount when the user has cards or Unavailable
     * when not; a failure becomes Error. The loader receives the inverse of refreshing.
     */
    private fun loadCashback(refreshing: Boolean): Observable<(FeedViewState) -> FeedViewState> {
        return cashbackUseCase.loadCashback(!refreshing)
            .toObservable()
            .map { info ->
                if (!info.userHasCards) CashbackResult.Unavailable else CashbackResult.Content(info.cashbackAmount)
            }
            .startWith(CashbackResult.Loading)
            .onErrorReturn(CashbackResult::Error)
            .map<(FeedViewState) -> FeedViewState> { result ->
                when (result) {
                    // Loading and Error keep the last cashbackValue, so the shown amount stays
                    // while reloading or after a failure.
                    CashbackResult.Loading -> { state -> state.copy(cashback = FeedViewState.CashbackState.Empty(state.cashback.cashbackValue)) }
                    is CashbackResult.Error -> { state -> state.copy(cashback = FeedViewState.CashbackState.Error(state.cashback.cashbackValue, result.error)) }
                    is CashbackResult.Content -> { state -> state.copy(cashback = FeedViewState.CashbackState.Value(result.amount), cashbackAlreadyLoaded = true) }
                    CashbackResult.Hidden -> { state -> state.copy(promoAvailability = FeedViewState.PromoAvailability.Hidden) }
                    // Content and Unavailable both set cashbackAlreadyLoaded; Loading and Error
                    // leave it as it was.
                    CashbackResult.Unavailable -> { state -> state.copy(cashback = FeedViewState.CashbackState.NoValue(state.cashback.cashbackValue), cashbackAlreadyLoaded = true) }
                }
            }
    }

    /**
     * A failure substitutes an empty response.
     * The Mir pass state is still set, and the merge in loadDigest is not cut short.
     */
    fun loadMirPass(): Observable<(FeedViewState) -> FeedViewState> {
        // An empty mapped list gives Unavailable; any passes give Content.
        return mirPassUseCase.getMirPassDigest()
            .toObservable()
            .onErrorReturn { MirPassDigestResponse(emptyList(), emptyList()) }
            .map<(FeedViewState) -> FeedViewState> { mirPassResponse ->
                val passes = MirPassListMapper.map(context, mirPassResponse)
                ({ state -> state.copy(mirPass = if (passes.isNotEmpty) FeedViewState.MirPassState.Content(passes) else FeedViewState.MirPassState.Unavailable) })
            }
    }

    /**
     * True during a pull to refresh or while banners reload with refresh set.
     */
    fun isBusy(): Boolean {
        return viewState.isRefreshing || viewState.banners.isRefreshing
    }

    /**
     * - Обновление: дёрнул - покажи индикатор загрузки.
     */
    private fun loadBanners(refresh: Boolean) {
        // The banner indicator follows refresh: init loads with false, while refresh and a changed
        // profile load with true.
        setViewState(viewState.copy(banners = viewState.banners.copy(isRefreshing = refresh)))
        val load = bannersUseCase.bannersRepository.getBanners()
            .map(BannerListMapper)

        // On failure before any success, banners become Empty and the screen's isRefreshing is
        // cleared too; after a success, the loaded banners stay and only the banner indicator is
        // cleared. The error is logged, not shown.
        addDisposable(
            load.applySchedulers(schedulersProvider)
                .smartSubscribeSingle(
                    onSuccess = ::onBannersLoaded,
                    onError = { throwable, _ ->
                        val current = viewState
                        setViewState(
                            if (!current.bannersLoaded) {
                                current.copy(
                                    banners = FeedViewState.Banners(
                                        isRefreshing = false,
                                        FeedViewState.Banners.BannersState.Empty
                                    ),
                                    isRefreshing = false,
                                )
                            } else {
                                current.copy(banners = current.banners.copy(isRefreshing = false))
                            }
                        )
                        Timber.tag(TAG).e(throwable)
                    },
                    context = context,
                )
        )
    }

    /**
     * Sets bannersLoaded, which from then on makes a failed reload keep these banners.
     */
    private fun onBannersLoaded(banners: List<Banner>) {
        setViewState(
            viewState.copy(
                banners = FeedViewState.Banners(
                    isRefreshing = false,
                    FeedViewState.Banners.BannersState.Content(banners)
                ),
                bannersLoaded = true,
            )
        )
    }

    /**
     * On success needShowOnboarding is read from preferences and is true when the key was never
     * written; a failure logs and sets the game to Empty.
     */
    private fun loadGameInfo() {
        val load = gameUseCase.getGameInfo()
            .applySchedulers(schedulersProvider)

        addDisposable(
            load.smartSubscribeSingle(
                onSuccess = { gameInfo ->
                    setViewState(
                        viewState.copy(
                            game = FeedViewState.GameState.Content(
                                info = gameInfo,
                                needShowOnboarding = gamePreferences.getBoolean(GAME_ONBOARDING_KEY, true),
                            )
                        )
                    )
                },
                onError = { throwable, _ ->
                    Timber.tag(TAG).e(throwable)
                    setViewState(viewState.copy(game = FeedViewState.GameState.Empty))
                },
                context = context,
            )
        )
    }

    /**
     * refresh is handed to loadDigest for every profile Content the stream produces.
     */
    fun loadProfile(refresh: Boolean) {
        // The fetched profile is passed to ProfileConsumer before it reaches the state.
        val profile = userUseCase.userRepository.fetchProfile()
            .doOnSuccess(ProfileConsumer<Profile>(userUseCase))

        // Emission order: the withLoading reducer, then Empty, then Content built from the
        // profile. On failure a Content is still built from the stored user name (or an empty
        // name), the selected region, Sex.UNKNOWN and the error, so setViewState reports a profile
        // error and the digest still loads for that region.
        val profileUpdates = profile
            .toObservable()
            .map(FeedViewState.ProfileState.Content.Companion::fromProfile)
            .startWith(FeedViewState.ProfileState.Empty)
            .onErrorReturn { throwable ->
                FeedViewState.ProfileState.Content(
                    userName = userUseCase.settingsRepository.getUserName() ?: "",
                    regionId = regionsRepository.getSelectedRegionId(),
                    sex = Sex.UNKNOWN,
                    error = throwable,
                )
            }
            .doOnNext { profileState ->
                (profileState as? FeedViewState.ProfileState.Content)?.let { loadDigest(it.regionId, refresh) }
            }
            .map<(FeedViewState) -> FeedViewState> { profileState -> { state -> state.copy(profileState = profileState) } }
            .startWith { viewState: FeedViewState -> withLoading(viewState) }

        bindStateUpdates(profileUpdates)
    }

    /**
     * The resource id is turned into text for the event; nothing is logged while
     * AnalyticsTracker.tracker is null.
     */
    fun trackTopBox(topBoxNameResId: Int) {
        val event: AnalyticsEvent = TopBoxClickEvent(context.getString(topBoxNameResId))
        AnalyticsTracker.tracker?.logEvent(event.name, event.params)
    }

    /**
     * Возможно провалиться на онбординг или на экран самой игры
     */
    fun onGameBannerClick() {
        // The flag counts as true when missing, so the first click stores false, hides onboarding
        // in the state and opens the onboarding screen; every later click opens the game screen.
        // The click is logged in both cases.
        if (gamePreferences.getBoolean(GAME_ONBOARDING_KEY, true)) {
            gamePreferences.edit().putBoolean(GAME_ONBOARDING_KEY, false).apply()
            (viewState.game as? FeedViewState.GameState.Content)?.let {
                setViewState(viewState.copy(game = it.copy(needShowOnboarding = false)))
            }
            rootRouter.navigateTo(ROUTING_GAME_ONBOARDING, ScreenOpenContext.FEED_SCREEN)
        } else {
            rootRouter.navigateTo(ROUTING_GAME_MAIN, null)
        }
        AnalyticsTracker.tracker?.logEvent("on_click_game_banner", null)
    }

    /** Pull to refresh: reloads the profile (and with it digest, cashback, Mir pass) and banners. */
    fun refresh() {
        // isRefreshing is cleared by withoutLoading once the digest load started by loadProfile
        // finishes, or earlier by a banner failure before any banners loaded.
        setViewState(viewState.copy(isRefreshing = true))
        loadProfile(refresh = true)
        loadBanners(refresh = true)
    }

    /**
     * Retry reloads without the refresh flag and does not call loadBanners, so the cashback load
     * gets refreshing false.
     */
    fun onRetryClick() = loadProfile(refresh = false)

    fun onNotificationsClick() = rootRouter.navigateTo("NOTIFICATIONS_SCREEN", null)

    fun onBalanceClick() = router.navigateTo("CASHBACK_SCREEN", null)

    fun onAddCardClick() = router.navigateTo("CARD_ADDITION_SCREEN", ScreenName.FEED)

    fun onMirPassClick(state: FeedViewState.MirPassState.Content) = rootRouter.navigateTo("MIR_PASS_LIST_SCREEN", null)

    /** The app has no scanner screen: the scan button opens nothing. */
    fun onScanClick() = Unit

    /** A digest section's "show all" (and the digest list button, with no filters) opens the offers list. */
    fun onDigestFiltersClick(filters: DigestFilters) =
        router.navigateTo("OFFERS_LIST", OffersListParams(title = context.getString(R.string.feed_screen_name), isPersonal = filters.offerIsPersonal))

    /**
     * Hands out the mutable holder itself, so callers can push sections that onOfferUpdated later
     * edits.
     */
    val offerSectionsSource: MutableLiveData<List<DigestSectionItem>> get() = offersSubject

    /**
     * Example: not loading, a digest error and no digest sections gives the error screen and no
     * event; the same error with sections on screen gives errorState Error and an ErrorState event
     * instead. While loading, the error screen flag keeps its previous value and no event goes
     * out.
     */
    fun setViewState(state: FeedViewState) {
        val profileError = (state.profileState as? FeedViewState.ProfileState.Content)?.error
        val feedSectionsError =
            (state.digestSections.state as? FeedViewState.DigestSections.State.Error)?.error
        val cashbackErrorValue = (state.cashback as? FeedViewState.CashbackState.Error)?.error
        // Only one error is reported, by priority: profile, then digest, then cashback.
        val anyError = listOfNotNull(
            profileError,
            feedSectionsError,
            cashbackErrorValue,
        ).firstOrNull()
        val hasNoNews = state.digestSections.digestWithFilters.isEmpty()
        var errorScreenShown = false
        if (state.isLoading) {
            errorScreenShown = state.shouldShowErrorScreen
        } else if (anyError != null && hasNoNews) {
            errorScreenShown = true
        }
        // An existing Error is kept even if a different error is found now; it changes only after
        // withLoading resets errorState to None or when no error remains.
        val errorState = when {
            anyError == null -> FeedViewState.ErrorState.None
            state.errorState is FeedViewState.ErrorState.None -> FeedViewState.ErrorState.Error(anyError)
            else -> state.errorState
        }
        // The event goes out on each call that meets these conditions, not only when the error
        // first appears.
        if (errorState is FeedViewState.ErrorState.Error && !state.isLoading && !errorScreenShown) {
            mutableEvents.onNext(ErrorState(errorState.error))
        }

        val newState = state.copy(errorState = errorState, shouldShowErrorScreen = errorScreenShown)
        // viewState is set before observers are notified, so code reacting to the emission reads
        // the new state.
        viewState = newState
        stateSubject.onNext(newState)
    }

    /**
     * Позволяет контроллу применить действие с изменением состояния
     */
    fun bindStateUpdates(updates: Observable<(FeedViewState) -> FeedViewState>) {
        // Each function is applied to viewState as it is when that update arrives, so updates from
        // parallel streams see each other's changes. A stream error is logged and ends that
        // stream.
        addDisposable(
            updates
                .applySchedulers(schedulersProvider)
                .smartSubscribeFlowable(
                    onNext = { setViewState(it(viewState)) },
                    onError = { throwable, _ -> Timber.tag(TAG).e(throwable) },
                    context = context,
                )
        )
    }

    /**
     * The update goes to updateOfferState first. Then the visible sections are copied, and every
     * item with that offer id gets its button state from buttonStateFor and the new favourite
     * flag. The list is emitted even when nothing matched, and with no sections yet an empty list
     * is emitted.
     */
    override fun onOfferUpdated(newOfferState: OfferUpdateItem) {
        updateOfferState(
            OfferUpdateItem(newOfferState.offerId, newOfferState.newState, newOfferState.isFavorite)
        )
        val sections = (offers2.value ?: emptyList()).toMutableList()
        sections.forEachIndexed { sectionIndex, section ->
            if (section.offersItems.any { it.offer.id == newOfferState.offerId }) {
                val items = section.offersItems.toMutableList()
                items.forEachIndexed { itemIndex, item ->
                    if (item.offer.id == newOfferState.offerId) {
                        items[itemIndex] = with(OffersViewModel2) {
                            item.copyWithState(buttonStateFor(item.offer.id), newOfferState.isFavorite)
                        }
                    }
                }
                // Only sections holding the offer are replaced, each with a fresh item list, so
                // the earlier lists are not changed in place.
                sections[sectionIndex] = section.copy(offersItems = items)
            }
        }
        offersSubject.onNext(sections)
    }

    companion object {
        private const val TAG = "FeedViewModel"
        /**
         * Shared by loadGameInfo and onGameBannerClick; a missing value counts as true.
         */
        private const val GAME_ONBOARDING_KEY = "NEED_TO_SHOW_GAME_ONBOARDING_KEY"

        const val ROUTING_GAME_ONBOARDING = "GAME_ONBOARDING_SCREEN"
        const val ROUTING_GAME_MAIN = "GAME_MAIN_SCREEN"
    }
}
