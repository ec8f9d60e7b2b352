package unnamed

import ru.terrakok.cicerone.Router
import android.content.Context
import androidx.lifecycle.LiveData
import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.offer.OfferUpdateItem
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.user.Sex
import unnamed.Observable

/**
 * ViewModel, который отвечает за состояние экрана ленты
 */
class FeedViewModel(
    private val context: Context,
    private val promoAvailabilityUseCase: PromoAvailabilityUseCase,
    private val regionsRepository: RegionsRepository,
    private val cashbackUseCase: CashbackUseCase,
    private val mirPassUseCase: MirPassUseCase,
    private val deepLinkUseCase: DeepLinkUseCase,
    private val cardsRepository: CardsRepository,
    private val digestUseCase: DigestUseCase,
    private val bannersUseCase: BannersUseCase,
    private val gameUseCase: GameUseCase,
    private val pushUseCase: PushUseCase,
    private val router: Router,
    private val rootRouter: RootRouter,
    notificationSavedUseCase: NotificationSavedUseCase,
    schedulersProvider: SchedulersProvider,
    userUseCase: UserUseCase,
    offerUseCase: OfferUseCase,
    favouritesUseCase: FavouritesUseCase,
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
    private val stateSubject = tk<FeedViewState>()
    val state: LiveData<FeedViewState> = stateSubject

    private val offersSubject = tk<List<DigestSectionItem>>()
    val offers2: LiveData<List<DigestSectionItem>> = offersSubject

    private val _supremeStatus = tk<Boolean>()
    val supremeStatus: LiveData<Boolean> = _supremeStatus

    var viewState = FeedViewState.DEFAULT
        private set
    private var bannerState = OpenDialogsState(0)

    init {
        setScreen(Screen.Main.Feed)

        // The flag is reset before Authorized is sent, so the command goes out once per
        // authorization rather than each time this view model is created.
        val isAuthentication = userUseCase.userStorage.isJustAuthorized()
        if (isAuthentication) userUseCase.userStorage.setJustAuthorized(false)
        if (isAuthentication) events.onNext(AuthCommand.Authorized)

        addDisposable(
            deepLinkUseCase
                .observeFeedPushParams()
                .applySchedulers(schedulersProvider)
                .subscribe {
                    // The digest is needed when the payload is an Id with a non-blank id, or when
                    // the push is a home, promo or prizes push.
                    val shouldLoadDigest =
                        (it.payload as? PushPayload.Id)?.id?.isBlank() == false ||
                                it.isHomePush ||
                                it.isPromoTab ||
                                it.isPrizesPush
                    if (it.isHomePush) deepLinkUseCase.runWith(HomePushAction(this))
                    // A game main push takes priority. It opens the game and skips OpenFeedCommand
                    // even when the digest would otherwise be opened.
                    if (it.isGameMainPush) onGameBannerClick() else if (shouldLoadDigest) events.onNext(OpenFeedCommand)
                }
        )

        addDisposable(
            userUseCase.userRepository.observeProfile()
                .applySchedulers(schedulersProvider)
                .map(FeedViewState.Profile.Content.Companion::of)
                .subscribe { updateState ->
                    if (updateState != viewState.profileState) {
                        // Banners reload only when a changed profile replaces one already shown as
                        // Content. They do not reload when the first Content arrives after
                        // Loading.
                        if (viewState.profileState is FeedViewState.Profile.Content) {
                            loadBanners(true)
                        }
                    }

                    setViewState(viewState.copy(profileState = updateState))
                }
        )

        addDisposable(
            userUseCase.observeSupremeStatus()
                .applySchedulers(schedulersProvider)
                .subscribe { _supremeStatus.onNext(it) }
        )

        // Each card change reloads only cashback, with refreshing set, so getCashbackInfo receives
        // false.
        addDisposable(
            cardsRepository
                .observeCardsChanged()
                .applySchedulers(schedulersProvider)
                .subscribeWithErrorHandling(
                    onNext = { bindStateUpdates(loadCashback(true)) },
                    onError = { throwable, _ -> ju7.b(TAG).c(throwable) },
                    context = context,
                )
        )

        addDisposable(
            offerUseCase.observeOfferUpdates()
                .applySchedulers(schedulersProvider)
                .subscribe { notifyItemChanged(it) }
        )

        addDisposable(
            regionsRepository
                .observeProfileChanges()
                .applySchedulers(schedulersProvider)
                .subscribe { loadDigest(it.region.regionId, refreshing = true) }
        )

        // Unread notifications are cleared every time this stream is subscribed.
        addDisposable(
            pushUseCase.pushRepository.observeHasUnreadNotifications()
                .doOnSubscribe { pushUseCase.pushRepository.clearUnreadNotifications() }
                .applySchedulers(schedulersProvider)
                .subscribe { hasUnreadNotifications ->
                    setViewState(viewState.copy(hasUnreadNotifications = hasUnreadNotifications))
                }
        )

        // Once a profile or its fallback arrives, loadProfile also starts the digest, cashback and
        // Mir pass loads.
        loadProfile(refresh = false)
        loadBanners(refresh = false)
        loadGameInfo()

        addDisposable(
            gameUseCase.observeBuyResponses()
                .applySchedulers(schedulersProvider)
                .subscribe(GameBalanceUpdater(this))
        )

        markNotificationsRead()
    }

    /**
     * Loads cashback, digest and Mir pass together for the region. isLoading stays true until all
     * three streams complete, because withoutLoading is appended only after the merge ends. Each
     * stream turns its own failure into a value, so one failure does not stop the others.
     */
    fun loadDigest(regionId: Int, refreshing: Boolean) {
        val digest = digestUseCase.digestRepository.getDigest(regionId, 6)
            .map(DigestMapper(digestUseCase))
            .toObservable()
            .map(DigestSectionsMapper(this))
            .onErrorReturn(FeedViewState.DigestSectionsState.Companion::ofError)
            .startWith(FeedViewState.DigestSectionsState.LOADING)
            .map(DigestSectionsReducer)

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

    private fun withLoading(state: FeedViewState): FeedViewState {
        return state.copy(
            contentState = FeedViewState.ContentState.Loading,
            errorState = FeedViewState.ErrorState.None,
            isLoading = true,
        )
    }

    private fun withoutLoading(state: FeedViewState): FeedViewState {
        return state.copy(isLoading = false, isRefreshing = false)
    }

    private fun markNotificationsRead() {
        addDisposable(
            pushUseCase.pushRepository.markNotificationsRead()
                .applySchedulers(schedulersProvider)
                .subscribe()
        )
    }

    /**
     * Emits Loading first, then Content, Unavailable or Error. Loading is added before
     * onErrorReturn, so an Error can still follow it. Without cards the result is Unavailable,
     * whatever the amount. Hidden is never produced here.
     */
    private fun loadCashback(refreshing: Boolean): Observable<(FeedViewState) -> FeedViewState> {
        return cashbackUseCase.getCashbackInfo(!refreshing)
            .toObservable()
            .map { info ->
                if (!info.userHasCards) CashbackResult.Unavailable else CashbackResult.Content(info.cashbackAmount)
            }
            .startWith(CashbackResult.Loading)
            .onErrorReturn(CashbackResult::Error)
            .map<(FeedViewState) -> FeedViewState> { result ->
                when (result) {
                    CashbackResult.Loading -> CashbackReducer(0, this)
                    is CashbackResult.Error -> CashbackErrorReducer(this, result)
                    is CashbackResult.Content -> CashbackReducer(1, result)
                    CashbackResult.Hidden -> HiddenCashbackReducer
                    CashbackResult.Unavailable -> CashbackReducer(2, this)
                }
            }
    }

    /**
     * A failure marks Mir pass unavailable in storage and substitutes an empty response.
     * MirPassReducer still runs, and the merge in loadDigest is not cut short.
     */
    private fun loadMirPass(): Observable<(FeedViewState) -> FeedViewState> {
        return mirPassUseCase.getMirPassDigest()
            .toObservable()
            .onErrorReturn {
                mirPassUseCase.mirPassStorage.setMirPassAvailable(false)
                MirPassDigestResponse(emptyList(), emptyList())
            }
            .map<(FeedViewState) -> FeedViewState> { mirPassResponse -> MirPassReducer(this, mirPassResponse) }
    }

    /**
     * True while either the whole feed or the banners are refreshing.
     */
    fun isBusy(): Boolean {
        return viewState.isRefreshing || viewState.banners.isRefreshing
    }

    /**
     * - Обновление: дёрнул - покажи индикатор загрузки.
     */
    private fun loadBanners(refresh: Boolean) {
        // The spinner flag is set before the request starts, and both outcomes reset it.
        setViewState(viewState.copy(banners = viewState.banners.copy(isRefreshing = refresh)))
        val load = bannersUseCase.bannersRepository.getBanners()
            .map(BannerListMapper)

        addDisposable(
            load.applySchedulers(schedulersProvider)
                .subscribeWithErrorHandling(
                    onSuccess = ::onBannersLoaded,
                    onError = { throwable, _ ->
                        val current = viewState
                        setViewState(
                            if (!current.bannersLoaded) {
                                // Before the first successful load, a failure shows the banner
                                // error state and also ends the feed refresh.
                                current.copy(
                                    banners = FeedViewState.Banners(
                                        isRefreshing = false,
                                        FeedViewState.Banners.BannersState.Error
                                    ),
                                    isRefreshing = false,
                                )
                            } else {
                                // After banners have loaded once, a failure keeps them on screen
                                // and only stops the spinner.
                                current.copy(banners = current.banners.copy(isRefreshing = false))
                            }
                        )
                        ju7.b(TAG).c(throwable)
                    },
                    context = context,
                )
        )
    }

    /**
     * bannersLoaded stays true from here on, so later failures keep the existing banners.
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
     * A failure sets the game block to Empty instead of showing an error. needShowOnboarding is
     * read at the moment the info arrives.
     */
    private fun loadGameInfo() {
        val load = gameUseCase.getGameInfo()
            .applySchedulers(schedulersProvider)

        addDisposable(
            load.subscribeWithErrorHandling(
                onSuccess = { gameInfo ->
                    setViewState(
                        viewState.copy(
                            game = FeedViewState.GameState.Content(
                                info = gameInfo,
                                needShowOnboarding = gameUseCase.gamePreferences.isOnboardingNeeded(),
                            )
                        )
                    )
                },
                onError = { throwable, _ ->
                    ju7.b(TAG).c(throwable)
                    setViewState(viewState.copy(game = FeedViewState.GameState.Empty))
                },
                context = context,
            )
        )
    }

    /**
     * Emits withLoading first, then Profile.Loading, then the profile. A failed request becomes
     * Content with the stored name (empty if none), the current region, Sex.UNKNOWN and the error.
     * Because of that, loadDigest still runs and its withoutLoading still clears isLoading. Every
     * Content triggers its own loadDigest.
     */
    fun loadProfile(refresh: Boolean) {
        val profile = userUseCase.userRepository.getProfile()
            .doOnSuccess(ProfileUpdater(userUseCase))

        val profileUpdates = profile
            .toObservable()
            .map(FeedViewState.Profile.Content.Companion::of)
            .startWith(FeedViewState.Profile.Loading)
            .onErrorReturn { throwable ->
                FeedViewState.Profile.Content(
                    name = userUseCase.userStorage.getUserName() ?: "",
                    regionId = regionsRepository.getRegionId(),
                    sex = Sex.UNKNOWN,
                    error = throwable,
                )
            }
            .doOnNext { profileState ->
                (profileState as? FeedViewState.Profile.Content)?.let { loadDigest(it.regionId, refresh) }
            }
            .map<(FeedViewState) -> FeedViewState> { profileState -> ProfileReducer(this, profileState) }
            .startWith { viewState: FeedViewState -> withLoading(viewState) }

        bindStateUpdates(profileUpdates)
    }

    fun trackTopBox(topBoxNameResId: Int) {
        val event: AnalyticsEvent = TopBoxClickEvent(context.getString(topBoxNameResId))
        // Nothing is logged when no tracker is set.
        Analytics.tracker?.logEvent(event.name, event.params)
    }

    /**
     * Возможно провалиться на онбординг или на экран самой игры
     */
    fun onGameBannerClick() {
        // The onboarding flag is cleared before navigating, so only the first click reaches
        // onboarding. The shown game Content is updated to match, but only if the game is Content.
        if (gameUseCase.gamePreferences.isOnboardingNeeded()) {
            gameUseCase.gamePreferences.setOnboardingNeeded(false)
            (viewState.game as? FeedViewState.GameState.Content)?.let {
                setViewState(viewState.copy(game = it.copy(needShowOnboarding = false)))
            }
            rootRouter.navigateTo(ROUTING_GAME_ONBOARDING, SourceScreen.FEED_SCREEN)
        } else {
            rootRouter.navigateTo(ROUTING_GAME_MAIN, null)
        }
        Analytics.tracker?.logEvent("on_click_game_banner", null)
    }

    /**
     * Every update passes through here. errorState and shouldShowErrorScreen are derived from the
     * incoming state, not taken from it as is.
     */
    private fun setViewState(state: FeedViewState) {
        val profileError = (state.profileState as? FeedViewState.Profile.Content)?.error
        val feedSectionsError =
            (state.digestSections.state as? FeedViewState.DigestSectionsState.State.Error)?.value
        val cashbackErrorValue = (state.cashback as? FeedViewState.CashbackState.ErrorValue)?.error
        // Errors are ranked profile, then digest, then cashback, and only the first non-null one
        // is used.
        val anyError = listOfNotNull(
            profileError,
            feedSectionsError,
            cashbackErrorValue,
        ).firstOrNull()
        val hasNoNews = state.digestSections.digestWithFilters.isEmpty()
        var errorScreenShown = false
        // While loading, the previous error-screen decision is kept. Otherwise the error screen
        // shows only when there is an error and the digest has no content.
        if (state.isLoading) {
            errorScreenShown = state.shouldShowErrorScreen
        } else if (anyError != null && hasNoNews) {
            errorScreenShown = true
        }
        // An existing Error is kept even if a different error appears. It is cleared only once no
        // error remains.
        val errorState = when {
            anyError == null -> FeedViewState.ErrorState.None
            state.errorState is FeedViewState.ErrorState.None -> FeedViewState.ErrorState.Error(anyError)
            else -> state.errorState
        }
        // An error without a full-screen error is sent as ShowErrorCommand. This happens on every
        // update that meets the condition, not only when the error first appears.
        if (errorState is FeedViewState.ErrorState.Error && !state.isLoading && !errorScreenShown) {
            events.onNext(ShowErrorCommand(errorState.error))
        }

        val newState = state.copy(errorState = errorState, shouldShowErrorScreen = errorScreenShown)
        // Reducers in bindStateUpdates read viewState, so it must change together with the emitted
        // value.
        viewState = newState
        stateSubject.onNext(newState)
    }

    /**
     * Позволяет контроллу применить действие с изменением состояния
     */
    fun bindStateUpdates(updates: Observable<(FeedViewState) -> FeedViewState>) {
        // Each reducer is applied to viewState as it is when the reducer arrives, so several
        // streams can change different parts without overwriting each other. An error is logged
        // and ends that stream, and nothing more from it is applied.
        addDisposable(
            updates
                .applySchedulers(schedulersProvider)
                .subscribeWithErrorHandling(
                    onNext = { setViewState(it(viewState)) },
                    onError = { throwable, _ -> ju7.b(TAG).c(throwable) },
                    context = context,
                )
        )
    }

    /**
     * The stored offer state is updated first, so getOfferState below returns the new state. Only
     * sections that contain the offer are replaced. With no current value, an empty list is
     * emitted.
     */
    override fun notifyItemChanged(newOfferState: OfferUpdateItem) {
        updateOfferState(
            OfferUpdateItem(newOfferState.offerId, newOfferState.newState, newOfferState.isFavorite)
        )
        val sections = (offers2.value ?: emptyList()).toMutableList()
        sections.forEachIndexed { sectionIndex, section ->
            if (section.offersItems.any { it.offer.id == newOfferState.offerId }) {
                val items = section.offersItems.toMutableList()
                items.forEachIndexed { itemIndex, item ->
                    if (item.offer.id == newOfferState.offerId) {
                        items[itemIndex] = updateOfferItem(
                            item,
                            getOfferState(item.offer.id),
                            newOfferState.isFavorite
                        )
                    }
                }
                sections[sectionIndex] = section.copy(offersItems = items)
            }
        }
        offersSubject.onNext(sections)
    }

    companion object {
        private const val TAG = "FeedViewModel"

        const val ROUTING_GAME_ONBOARDING = "GAME_ONBOARDING_SCREEN"
        const val ROUTING_GAME_MAIN = "GAME_MAIN_SCREEN"
    }
}
