/*
 * Keeps the rewards screen state and publishes each change through LiveData. The state has three
 * sections (cashback, operations and prizes) plus a supreme flag. Every load starts with cashback.
 * Its result decides whether operations are fetched, replaced by fixed zero-cashback rows, or
 * skipped when there are no cards. Prizes are fetched afterwards, if still loading, whenever cards
 * exist. Each change copies viewState, stores the copy and emits that same object, so the stored
 * and emitted states match. Login changes, card changes and push parameters, all observed from
 * init, feed back into these loaders, and every subscription is registered with addDisposable.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.cashback.CashbackInfo
import com.redmadrobot.domain.model.cashback.CashbackOperation
import com.redmadrobot.domain.model.cashback.TransactionData
import com.redmadrobot.domain.model.prizes.PrizesInfo
import javax.inject.Inject
import ru.terrakok.cicerone.Router

/**
 * Reads the rewards toolbar title from resources and passes it to the base class, together with
 * the schedulers and the notification use case.
 */
class RewardsViewModel(
    schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val userUseCase: ProfileInteractor,
    private val loadPrizeListUseCase: PostMomentaryPrizeUseCase,
    private val cashbackUseCase: CashbackLoader,
    cardsRepository: CardRepository,
    val router: Router,
    val rootRouter: ScreenResultRouter,
    private val deepLinkUseCase: PushSettingsController,
    notificationSavedUseCase: NotificationSavedUseCase
) : NotificationSavedViewModel(
    schedulersProvider,
    notificationSavedUseCase,
    context.getString(R.string.toolbar_title_rewards)
) {

    /**
     * Mutable side of state. Every emit in this class pushes the latest viewState here.
     */
    internal val stateLiveData = MutableLiveData<RewardsViewState>()
    val state: LiveData<RewardsViewState> = stateLiveData

    /**
     * Fixed rows shown in place of operations when cashback is zero. Only the first row carries an
     * amount string.
     */
    val infoItems = listOf(
        CashbackZeroInfoItem(
            R.drawable.ic_rewards_info_downloads,
            R.string.rewards_cashback_zero_downloads,
            R.string.rewards_cashback_zero_downloads_amount_1
        ),

        CashbackZeroInfoItem(
            R.drawable.ic_rewards_info_services,
            R.string.rewards_cashback_zero_services
        ),

        CashbackZeroInfoItem(
            R.drawable.ic_rewards_info_pos,
            R.string.rewards_cashback_zero_pos
        )
    )

    /**
     * Snapshot that every update copies from. It starts with all three sections in Loading(false),
     * and isSupreme is taken from the current login status.
     */
    var viewState = RewardsViewState(
        isSupreme = userUseCase.isLoggedIn,
        cashback = RewardsViewState.CashbackViewState.Loading(false),
        offers = RewardsViewState.OperationsViewState.Loading(false),
        prizes = RewardsViewState.PrizesViewState.Loading(false)
    )

    /**
     * The login observer is subscribed first, then the first cashback load starts, and then the
     * card and push observers are subscribed.
     */
    init {
        setFeedFilter(FeedFilter.Category.Cashback)
        userUseCase.observeLoggedIn()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe {
                // Each login emission replaces only isSupreme and republishes the other sections
                // as they are.
                publishState(viewState.copy(isSupreme = it))
            }
            .let { addDisposable(it) }


        // Nothing is in Error yet, so this first load puts all three sections in Loading(false).
        loadCashback(false)

        // A card bound while the tab shows no card (from its dialog) reloads the sections in the same way.
        cardsRepository.observeCardChanges()
            .schedulersIoToMainFlowable(schedulersProvider)
            .filter { viewState.cashback is RewardsViewState.CashbackViewState.NoCards }
            .subscribe { loadCashback(false) }
            .let { addDisposable(it) }

        deepLinkUseCase.getPushParamsFlow()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe {
                // A single push can set both flags, and each one is acted on independently.
                if (it.isCashbackPush) {
                    setFeedFilter(FeedFilter.Category.Cashback)
                }
                if (it.isPrizesPush) {
                    // A prizes push reloads only the prize section, with refresh set to true,
                    // inside afterClear.
                    deepLinkUseCase.afterClear { loadPrizes(true) }
                }
            }
            .let { addDisposable(it) }
    }

    /** The category the screen was last asked to show. */
    var shownCategory: FeedFilter = FeedFilter.Category.Cashback
        private set

    /**
     * Only records the category. It neither reloads data nor emits state.
     */
    private fun setFeedFilter(filter: FeedFilter) {
        shownCategory = filter
    }

    /**
     * Used by the login observer and the error handlers. The loaders store and emit inline in the
     * same way.
     */
    private fun publishState(newState: RewardsViewState) {
        viewState = newState
        stateLiveData.emit(newState)
    }

    /**
     * Entry point for the whole screen. The refresh flag is stored in the Loading states, and
     * onCashbackLoaded reads it back to load the other sections the same way.
     */
    fun loadCashback(refresh: Boolean) {
        // With refresh true, all three sections go to Loading(true). Otherwise cashback shows
        // Reloading if it last failed, or Loading(false) if not, and the other two go to
        // Loading(false). In both cases the state is emitted before the request starts.
        viewState = if (refresh) {
            viewState.copy(
                cashback = RewardsViewState.CashbackViewState.Loading(refresh),
                offers = RewardsViewState.OperationsViewState.Loading(refresh),
                prizes = RewardsViewState.PrizesViewState.Loading(refresh)
            )
                .also { stateLiveData.emit(it) }
        } else {
            viewState.copy(
                cashback = if (viewState.cashback is RewardsViewState.CashbackViewState.Error) RewardsViewState.CashbackViewState.Reloading else RewardsViewState.CashbackViewState.Loading(
                    refresh
                ),
                offers = RewardsViewState.OperationsViewState.Loading(refresh),
                prizes = RewardsViewState.PrizesViewState.Loading(refresh)
            )
                .also { stateLiveData.emit(it) }
        }

        // On failure only cashback becomes Error. Offers and prizes stay in Loading, and nothing
        // else is fetched.
        cashbackUseCase
            .loadCashback()
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = {
                    onCashbackLoaded(it)
                },
                onError = { t, s ->
                    publishState(
                        viewState.copy(
                            cashback = RewardsViewState.CashbackViewState.Error(t)
                        )
                    )
                },
                context = context
            )
            .let { addDisposable(it) }
    }

    /**
     * Three outcomes: no cards, zero cashback, or cashback with operations.
     */
    private fun onCashbackLoaded(info: CashbackInfo) {
        // With no cards, only cashback changes and nothing else loads. Offers and prizes stay in
        // Loading until a card change calls loadCashback again.
        if (info.hasNoCards()) {
            viewState = viewState.copy(
                cashback = RewardsViewState.CashbackViewState.NoCards
            ).also {
                stateLiveData.emit(it)
            }

        } else {

            if (info.hasNoCashback()) {

                // With zero cashback, offers are set straight to the info rows, so getOperations
                // is never called on this path.
                viewState = viewState.copy(
                    cashback = RewardsViewState.CashbackViewState.Content(info.cashbackAmount),
                    offers = RewardsViewState.OperationsViewState.ZeroCashback(infoItems)
                ).also {
                    stateLiveData.emit(it)
                }

                // Prizes are requested only while still in Loading, carrying the refresh flag
                // they were given.
                viewState.prizes.let {
                    if (it is RewardsViewState.PrizesViewState.Loading) {
                        loadPrizes(it.refresh)
                    }
                }

                // Runs after every result that has cards, whether or not cashback is zero.
                showPendingProfile()

            } else {

                viewState = viewState.copy(
                    cashback = RewardsViewState.CashbackViewState.Content(info.cashbackAmount)
                ).also {
                    stateLiveData.emit(it)
                }

                // Operations load only if they are still in Loading, reusing its flag. After a
                // refresh, Loading(true) therefore leads to loadOperations(true).
                viewState.offers.let {
                    if (it is RewardsViewState.OperationsViewState.Loading) {
                        loadOperations(it.refresh)
                    }
                }

                viewState.prizes.let {
                    if (it is RewardsViewState.PrizesViewState.Loading) {
                        loadPrizes(it.refresh)
                    }
                }

                showPendingProfile()
            }
        }
    }

    /**
     * Follows the loadCashback state pattern, but for the operations section only. It can also be
     * called directly from outside.
     */
    fun loadOperations(refresh: Boolean) {
        viewState = if (refresh) {
            viewState.copy(
                offers = RewardsViewState.OperationsViewState.Loading(true)
            )
                .also { stateLiveData.emit(it) }
        } else {
            viewState.copy(
                offers = if (viewState.offers is RewardsViewState.OperationsViewState.Error) RewardsViewState.OperationsViewState.Reloading else RewardsViewState.OperationsViewState.Loading(
                    refresh
                )
            )
                .also { stateLiveData.emit(it) }
        }
        // Success goes to onOperationsLoaded, and failure sets only offers to Error.
        cashbackUseCase.cashbackRepository
            .getOperations(null, null, 0, 3)
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = {
                    onOperationsLoaded(it)
                },
                onError = { t, s ->
                    publishState(
                        viewState.copy(
                            offers = RewardsViewState.OperationsViewState.Error(t)
                        )
                    )
                },
                context = context
            )
            .let { addDisposable(it) }
    }

    private fun onOperationsLoaded(list: List<CashbackOperation>) {
        // Up to two items are shown, and a third one only sets hasMore. For example, 3 items give
        // hasMore true with two shown, 2 items give false with both shown, and an empty list gives
        // Content with no items.
        val hasMore = list.size > 2
        val items = list.take(2)

        // Each shown item gets its own NavigateToOperationDetails bound to this view model,
        // wrapped together with the operation in CashbackOperationAction.
        val steroids = items.map {
            val action = NavigateToOperationDetails(
                this
            )

            val data = TransactionData.getTransactionData(
                it
            )

            val amount = it.cashbackAmount
            val opType = it.operationType
            val dateFormatted = it.date.dayMonthFormat()
            val isSupreme = it.cardProductIds.isSupreme()
            val isMerged = it.collapsed
            val action1 = CashbackOperationAction(it, action)


            // Every item in this section has showCashback false and isVisible true.
            CashbackItem(
                op = data,
                amount = amount,
                opType = opType,
                dateFormatted = dateFormatted,
                isSupreme = isSupreme,
                isMerged = isMerged,
                showCashback = false,
                action = action1,
                isVisible = true
            )
        }

        viewState = viewState.copy(
            offers = RewardsViewState.OperationsViewState.Content(steroids, hasMore)
        )
            .also {
                stateLiveData.emit(it)
            }
    }

    /**
     * Follows the same state pattern for prizes alone. The prizes push calls it with refresh true,
     * and onCashbackLoaded calls it with the flag stored in Loading.
     */
    fun loadPrizes(refresh: Boolean) {
        viewState = if (refresh) {
            viewState.copy(
                prizes = RewardsViewState.PrizesViewState.Loading(true)
            ).also { stateLiveData.emit(it) }
        } else {
            viewState.copy(
                prizes = if (viewState.prizes is RewardsViewState.PrizesViewState.Error) RewardsViewState.PrizesViewState.Reloading else RewardsViewState.PrizesViewState.Loading(
                    refresh
                )
            )
                .also { stateLiveData.emit(it) }
        }
        // Whatever list comes back is shown in full by onPrizesLoaded, and a failure sets only
        // prizes to Error.
        loadPrizeListUseCase.prizesRepository
            .loadPrizes(null, null, 0, 6)
            .schedulersIoToMainSingleAlt(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = {
                    onPrizesLoaded(it)
                },
                onError = { t, s ->
                    publishState(
                        viewState.copy(
                            prizes = RewardsViewState.PrizesViewState.Error(t)
                        )
                    )
                },
                context = context
            )
            .let { addDisposable(it) }
    }

    private fun onPrizesLoaded(it: PrizesInfo) {
        val list = it.prizes
        // An empty prize list becomes Empty rather than Content with no items.
        viewState = if (list.isEmpty()) {
            viewState.copy(
                prizes = RewardsViewState.PrizesViewState.Empty
            )
        } else {
            viewState.copy(
                prizes = RewardsViewState.PrizesViewState.Content(list)
            )
        }.also {
            stateLiveData.emit(it)
        }
    }

    /**
     * Called after each cashback result that has cards. When isSettingsEnabled is true, it sets
     * the supreme onboarding visibility to false and then navigates the root router to the
     * onboarding screen with ScreenName.REWARDS.
     */
    fun showPendingProfile() {
        with(userUseCase) {
            if (isSettingsEnabled) {
                settingsRepository.setSupremeOnboardingVisibility(false)
                rootRouter.navigateTo("SUPREME_ONBOARDING_SCREEN", ScreenName.REWARDS)
            }
        }
    }

    /**
     * Builds RewardsViewModel from the router given here plus dependencies injected into the
     * lateinit fields below.
     */
    class RewardsViewModelFactory(private val router: Router) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var loadPrizeListUseCase: PostMomentaryPrizeUseCase

        @Inject
        lateinit var cashbackUseCase: CashbackLoader

        @Inject
        lateinit var cardsRepository: CardRepository

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var notificationSavedUseCase: NotificationSavedUseCase

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return (Injector.componentHolder.get() as AppComponent).inject(this).run {
                    RewardsViewModel(
                        schedulersProvider,
                        context,
                        userUseCase,
                        loadPrizeListUseCase,
                        cashbackUseCase,
                        cardsRepository,
                        router,
                        rootRouter,
                        deepLinkUseCase,
                        notificationSavedUseCase
                    ) as T
                }
        }
    }
}
