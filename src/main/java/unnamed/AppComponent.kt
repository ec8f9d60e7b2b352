/*
 * Builds the app's object graph by hand. Lazy properties create each store, API provider,
 * repository and use case on first read and return the same instance afterwards. The inject
 * overloads copy those members into an activity, fragments and ViewModel factories. Networking
 * splits into a plain client for sign-in and token calls, an authenticated client, a chat client
 * and a push client, all pinned by one trust manager. API providers are added to serverConfigStore
 * as listeners when they are built. Several inject methods read the holders of UserComponent,
 * GameComponent or MirPassListComponent, which must be able to supply a component at that point.
 */
package unnamed

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import androidx.room.Room
import com.redmadrobot.app.push.workers.SendNewPushTokenToServerWorker
import com.redmadrobot.app.push.workers.UpdateNotificationStatusWorker
import com.redmadrobot.app.ui.SingleActivity
import com.redmadrobot.domain.database.Database
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder

/**
 * The app graph the start runs on, written by hand: each member is built on first use and kept
 * for the graph's life. unnamed/AppComponent.java, the Dagger graph of the first commit, stays
 * out of the build (its child components inject ~60 *Screen presenters and ~30 interactors that
 * exist nowhere else in the app).
 */
class AppComponent(val context: Context) {
    /**
     * Root navigation. router and navigatorHolder both come from this one Cicerone, so commands
     * sent through router are applied by whatever navigator the activity sets on the holder.
     */
    private val cicerone = Cicerone.create(ScreenResultRouter())

    val router: ScreenResultRouter get() = cicerone.router

    val navigatorHolder: NavigatorHolder get() = cicerone.navigatorHolder

    /**
     * Kotlin's by lazy defaults to synchronized mode, so two threads reading first still get one
     * instance. This preferences file backs onboarding, auth state, user settings, server config,
     * push and chat stores.
     */
    val appPreferences by lazy {
        AppPreferences(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))
    }

    /**
     * One instance is passed to both startupChecker and the trust manager, while
     * authChangeNotifier builds its own separate BooleanFlag.
     */
    val observableFlag by lazy { BooleanFlag() }

    val onboardingStorage: OnboardingStorage by lazy { OnboardingStorageImpl(appPreferences) }

    /**
     * Start-up decisions read auth state and onboarding storage, both over app_preferences, plus
     * the shared flag.
     */
    val startupChecker by lazy { StartupChecker(AuthStateReaderImpl(appPreferences), onboardingStorage, observableFlag) }

    val pushSettingsController by lazy { PushSettingsController(FeedPushStore()) }

    val pushAnalytics by lazy { PushAnalytics() }

    val authChangeNotifier by lazy { AuthChangeNotifier(BooleanFlag()) }

    val schedulersProvider: SchedulersProvider by lazy { SchedulersProviderImpl() }

    val inMemoryStorage by lazy { InMemoryStorage() }

    val preferenceStore: PreferenceStore by lazy { UserPreferences(appPreferences) }

    /**
     * Server choice reads app_preferences plus a second file, secure_preferences, wrapped in
     * PreferencesStore. Its currentServer is the starting server for every API provider below.
     */
    val serverConfigStore by lazy {
        ServerConfigStore(appPreferences, PreferencesStore(context.getSharedPreferences("secure_preferences", Context.MODE_PRIVATE)))
    }

    val signatureHelper by lazy { SignatureHelper() }

    val deviceInfoProvider by lazy {
        // Passes three functions: a SHA-256 over a string's bytes (Kotlin's toByteArray uses
        // UTF-8), the device id source, and the signing function.
        DeviceInfoProvider({ signatureHelper.computeSha256(it.toByteArray()) }, DeviceIdProvider(context), signatureHelper::createDigitalSignature)
    }

    val moshiFactory by lazy { MoshiFactory() }

    private val interceptorFactory by lazy {
        // pushUseCase is wrapped in dagger.Lazy because building it reads notificationsRepository,
        // then pushRetrofitFactory, then interceptors and so this very factory. An eager read
        // inside this initializer would re-enter the same lazy block and recurse.
        InterceptorFactory(context, deviceInfoProvider, dagger.Lazy { pushUseCase }, inMemoryStorage, ServerErrorConverter(moshiFactory))
    }

    /**
     * Built once and shared by the plain, authenticated and push clients. The push client's
     * interceptors + pushErrorInterceptor makes a new list, so this one keeps its contents.
     */
    private val interceptors by lazy { interceptorFactory.getInterceptors() }

    /**
     * The same pinning trust manager secures all four HTTP client factories, including the chat
     * one.
     */
    private val trustManager by lazy { PinningTrustManager(serverConfigStore, observableFlag) }

    /** Without the token authenticator: the sign-in calls and the token refresh itself. */
    val retrofitFactory by lazy { RetrofitFactory(moshiFactory, HttpClientFactory(interceptors, null, trustManager)) }

    val resettable: Resettable by lazy {
        AppDataResetter(appPreferences, inMemoryStorage, context.getSystemService(NotificationManager::class.java))
    }

    val refreshTokenCipher: CryptoHelper by lazy {
        // Refresh tokens are encrypted with an AEAD primitive from KeyStoreProvider. Base64 with
        // NO_WRAP turns the ciphertext into a single-line string and decodes it back.
        AeadMasterKeyCipher(KeyStoreProvider(context).aead, { Base64.encodeToString(it, Base64.NO_WRAP) }, { Base64.decode(it, Base64.NO_WRAP) })
    }

    /**
     * The token store talks through the plain retrofitFactory, whose client has no token
     * authenticator, so refresh requests do not pass through the authenticator.
     * notificationsRepository is deferred because it leads through pushRetrofitFactory to
     * authenticator, whose initializer reads this manager; an eager read would recurse.
     */
    val authTokenManager by lazy {
        AuthTokenManager(
            signatureHelper::createDigitalSignature,
            AuthTokenStore(ServerApiProvider(serverConfigStore.currentServer, retrofitFactory).also(serverConfigStore::addListener), inMemoryStorage, appPreferences),
            refreshTokenCipher,
            preferenceStore,
            dagger.Lazy { notificationsRepository }
        )
    }

    /**
     * First built when the authenticated or push client is first needed. chatInteractor is read
     * eagerly here, so that moment also builds the chat database object and the chat clients.
     */
    private val authenticator by lazy {
        TokenAuthenticator(
            deviceInfoProvider, authTokenManager, resettable, NetworkErrorNavigator(context), authChangeNotifier, chatInteractor
        )
    }

    /** With the token authenticator: the calls of the signed-in user. */
    val authZoneRetrofitFactory by lazy { RetrofitFactory(moshiFactory, HttpClientFactory(interceptors, authenticator, trustManager)) }

    val authZoneApiProvider by lazy { AuthZoneApiProvider(serverConfigStore.currentServer, authZoneRetrofitFactory).also(serverConfigStore::addListener) }

    /**
     * Every ServerApiProvider and ApiServiceProvider in this block is a new instance, registered
     * as its own listener and not shared with other members. lazy { chatInteractor } is Kotlin's
     * Lazy where other members pass dagger.Lazy, so AuthUseCase builds the chat only when it reads
     * that value.
     */
    val authUseCase by lazy {
        AuthUseCase(
            signatureHelper::createDigitalSignature,
            NonAuthUrlRepository(ServerApiProvider(serverConfigStore.currentServer, retrofitFactory).also(serverConfigStore::addListener)),
            AuthRepository(
                ServerApiProvider(serverConfigStore.currentServer, retrofitFactory).also(serverConfigStore::addListener),
                ApiServiceProvider(serverConfigStore.currentServer, retrofitFactory).also(serverConfigStore::addListener),
                appPreferences,
                inMemoryStorage
            ),
            preferenceStore,
            resettable,
            refreshTokenCipher,
            BiometricsProvider(BiometricsModule(), { context }, { appPreferences }).get(),
            deviceInfoProvider,
            LastLoginTimeStore(appPreferences),
            lazy { chatInteractor }
        )
    }

    /**
     * First use pulls in notificationsRepository and, through it, the push client, the
     * authenticator, the token manager and the chat.
     */
    val pushUseCase by lazy { PushUseCase(notificationsRepository) }

    /**
     * Room database file named "database". build() does not open the file; Room opens it on the
     * first read or write.
     */
    val chatDatabase by lazy { Room.databaseBuilder(context, Database::class.java, "database").build() }

    /** The chat host takes the chat session token (cookie), not the app's token authenticator. */
    private val chatClientFactory by lazy {
        // Only the cookie and auth interceptors from interceptorFactory are used here, not the
        // shared interceptor list, while pinning still uses the common trust manager.
        SecureHttpClientFactory2(listOf(CookieInterceptor(interceptorFactory), AuthInterceptor(interceptorFactory)), trustManager)
    }

    val chatInteractor: ChatInteractor by lazy {
        // One DAO instance serves both the messages repository and the download manager, so both
        // go through the same object for the download queue.
        val downloadFileDao = ChatDownloadFileDaoImpl(chatDatabase)
        ChatManager(
            ServerConfigRepository(serverConfigStore.currentServer, moshiFactory, chatClientFactory).also(serverConfigStore::addListener),
            ApiServiceProvider2(serverConfigStore.currentServer, RetrofitServiceFactory(moshiFactory, chatClientFactory)).also(serverConfigStore::addListener),
            ClientMessagesRepository(ClientMessageDaoImpl(chatDatabase), downloadFileDao),
            appPreferences,
            inMemoryStorage,
            ChatDownloadManager(
                context.getSystemService(DownloadManager::class.java),
                serverConfigStore.currentServer.chatDownloadFileAddress,
                downloadFileDao
            ).also(serverConfigStore::addListener)
        )
    }

    /** The push host: the signed-in user's calls, its 404s (a device the host lost) retried by the push-error interceptor. */
    private val pushRetrofitFactory by lazy {
        // pushUseCase stays deferred because this interceptor is built inside pushRetrofitFactory,
        // which pushUseCase depends on through notificationsRepository. An eager read would
        // re-enter this block.
        val pushErrorInterceptor = PushErrorInterceptor(context, dagger.Lazy { pushUseCase }, ServerErrorConverter(moshiFactory))
        // The push client keeps the token authenticator and adds its interceptor after the shared
        // ones.
        PushRetrofitFactory(moshiFactory, HttpClientFactory(interceptors + pushErrorInterceptor, authenticator, trustManager))
    }

    val notificationsRepository: NotificationsRepository by lazy {
        PushRepository(PushZoneApi(serverConfigStore.currentServer, pushRetrofitFactory).also(serverConfigStore::addListener), appPreferences, "android")
            .also { serverConfigStore.addListener(it.serverApi) }
    }

    val certificateRepository: CertificateRepository by lazy {
        // Certificate storage uses the authenticated API provider, serverConfigStore's
        // encryptedStorage and the store itself.
        CertificateStore(authZoneApiProvider, serverConfigStore.encryptedStorage, serverConfigStore)
    }

    val cashbackLoader by lazy { CashbackLoader(CashbackRepository(authZoneApiProvider, appPreferences)) }

    /**
     * Installs a holder whose lambda builds an AuthComponent from the listed members. They are
     * read only when the lambda runs, so this constructor builds none of them.
     */
    init {
        AuthComponent.holder = ComponentHolder {
            AuthComponent(
                context, router, schedulersProvider, authUseCase, serverConfigStore, pushUseCase, cashbackLoader,
                pushSettingsController, certificateRepository, authTokenManager, deviceInfoProvider, authChangeNotifier
            )
        }
    }

    fun inject(activity: SingleActivity) {
        activity.navigatorHolder = navigatorHolder
    }

    fun inject(factory: OnboardingPresenter.ViewModelFactory) {
        factory.context = context
        factory.startUseCase = startupChecker
        factory.router = router
    }

    fun inject(factory: FeedRouteViewModel.Factory) {
        factory.rootRouter = router
        // pushSettingsController fills the deepLinkUseCase slot of many factories below; each gets
        // the same instance.
        factory.deepLinkUseCase = pushSettingsController
    }

    /**
     * File downloads go through a ServiceClient on the plain retrofitFactory, so they carry no
     * token authenticator.
     */
    val fileUseCase by lazy { FileUseCase(InputStreamProvider(ServiceClient(serverConfigStore.currentServer, retrofitFactory).also(serverConfigStore::addListener))) }

    fun inject(factory: PdfDownloadViewModel.PdfDownloadViewModelFactory) {
        factory.rootRouter = router
        factory.fileUseCase = fileUseCase
    }

    fun inject(factory: NotificationsViewModel.ViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.deepLinkUseCase = pushSettingsController
        factory.pushUseCase = pushUseCase
        factory.rootRouter = router
    }

    /** The main screen's section router; its navigator is the main screen's section container. */
    val sectionCicerone by lazy { Cicerone.create(SupportRouter()) }

    /**
     * The main screen gets only the section navigator holder, and MainViewModel's factory receives
     * the matching sectionCicerone.router.
     */
    fun inject(fragment: MainFragment) {
        fragment.navigatorHolder = sectionCicerone.navigatorHolder
    }

    val checkAppUpdateUseCase by lazy { CheckAppUpdateUseCase(AppUpdateChecker(context), preferenceStore) }

    fun inject(factory: MainViewModel.MainViewModelFactory) {
        factory.context = context
        factory.router = sectionCicerone.router
        factory.rootRouter = router
        factory.checkAppUpdateUseCase = checkAppUpdateUseCase
        factory.pushUseCase = pushUseCase
        factory.deepLinkUseCase = pushSettingsController
        // Each inject builds a new PromoAvailabilityUseCase; the feed factory builds its own over
        // the same app_preferences.
        factory.promoAvailabilityUseCase = PromoAvailabilityUseCase(PromoSettings(true), PromoShowStorage(appPreferences))
        factory.notificationSavedUseCase = NotificationSavedUseCase(notificationsRepository)
        factory.schedulersProvider = schedulersProvider
        factory.authChangeStateUseCase = authChangeNotifier
        // Reads UserComponent's holder each time this runs, so that component must be obtainable
        // before the main ViewModel factory is injected.
        factory.userUseCase = UserComponent.holder.get().userUseCase
    }

    /**
     * One OfferUseCase over authZoneApiProvider and inMemoryStorage, shared by every factory that
     * takes offerUseCase.
     */
    val offerUseCase by lazy { OfferUseCase(OffersRepositoryImpl(authZoneApiProvider, inMemoryStorage)) }

    val favouritesHolder by lazy { FavouritesHolder(FavouritesRepository(authZoneApiProvider)) }

    fun inject(factory: OffersGroupViewModel.Factory) {
        factory.router = router
        factory.deepLinkUseCase = pushSettingsController
        factory.authZoneApi = authZoneApiProvider
        factory.regionRepository = UserComponent.holder.get().regionRepository
        factory.offerUseCase = offerUseCase
        factory.favouritesUseCase = favouritesHolder
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.schedulersProvider = schedulersProvider
        factory.context = context
    }

    fun inject(factory: FavouritesViewModel2.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.favouritesUseCase = favouritesHolder
        factory.router = router
        factory.context = context
    }

    /**
     * Read only by the offer details factory below.
     */
    val offerGroupProvider by lazy { OfferGroupProvider(RefreshSignal()) }

    val companiesUseCase by lazy { CompaniesUseCase(authZoneApiProvider) }

    fun inject(factory: OfferDetailsViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.offerUseCase = offerUseCase
        factory.rootRouter = router
        factory.deepLinkUseCase = pushSettingsController
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.favouritesUseCase = favouritesHolder
        factory.companiesUseCase = companiesUseCase
        // A new PrizesRepositoryImpl and use case on every inject; the rewards and prize list
        // factories build their own the same way.
        factory.postMomentaryPrizeUseCase = PostMomentaryPrizeUseCase(PrizesRepositoryImpl(authZoneApiProvider))
        factory.regionsRepository = UserComponent.holder.get().regionRepository
        factory.notificationSavedUseCase = NotificationSavedUseCase(notificationsRepository)
        factory.offerGroupUseCase = offerGroupProvider
    }

    fun inject(factory: RootViewModel.RootViewModelFactory) {
        factory.rootRouter = router
    }

    fun inject(factory: FavouritesViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.favouritesUseCase = favouritesHolder
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.offerUseCase = offerUseCase
        factory.deepLinkUseCase = pushSettingsController
        factory.rootRouter = router
    }

    fun inject(factory: ChatViewModel.ViewModelFactory) {
        factory.context = context
        factory.schedulersProvider = schedulersProvider
        // ChatUseCase is rebuilt on each inject around the single shared chatInteractor.
        factory.chatUseCase = ChatUseCase(chatInteractor, ChatSettingsRepository(UserComponent.holder.get().userRepository, appPreferences))
        factory.deepLinkUseCase = pushSettingsController
        factory.rootRouter = router
    }

    internal fun inject(factory: BirthDateViewModel.Factory) {
        factory.context = context
        factory.schedulersProvider = schedulersProvider
    }

    fun inject(factory: ShopsViewModel2.ShopsViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        // A new CompanyShopsRepository each time, separate from the shared shopRepository that the
        // company details factory gets.
        factory.shopsRepository = CompanyShopsRepository(authZoneApiProvider)
        factory.regionsRepository = UserComponent.holder.get().regionRepository
        factory.context = context
    }

    fun inject(factory: PrizeDetailsViewModel3.Factory) {
        factory.context = context
    }

    val shopRepository: ShopRepository by lazy { ShopRepository2(authZoneApiProvider, inMemoryStorage) }

    fun inject(factory: CompanyDetailsViewModel.ViewModelFactory) {
        factory.context = context
        factory.schedulersProvider = schedulersProvider
        factory.companiesUseCase = companiesUseCase
        factory.offerUseCase = offerUseCase
        factory.favouritesUseCase = favouritesHolder
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.shopsRepository = shopRepository
        factory.regionsRepository = UserComponent.holder.get().regionRepository
        factory.notificationSavedUseCase = NotificationSavedUseCase(notificationsRepository)
    }

    /** The home tab's router; its navigator is the tab host's container. */
    val feedCicerone by lazy { Cicerone.create(SupportRouter()) }

    /**
     * The tab fragment gets both the router and the holder of the feed Cicerone, so its navigation
     * stack is apart from the root router's.
     */
    fun inject(fragment: FeedHostFragment) {
        fragment.router = feedCicerone.router
        fragment.navigatorHolder = feedCicerone.navigatorHolder
    }

    fun inject(factory: WebViewViewModel2.WebViewViewModelFactory) {
        factory.networkConfig = serverConfigStore
        factory.deviceInfoUseCase = deviceInfoProvider
        factory.refreshTokenUseCase = authTokenManager
    }

    /**
     * The profile, support, rewards and catalog tabs each get their own Cicerone, so their routers
     * and stacks do not mix.
     */
    val profileCicerone by lazy { Cicerone.create(SupportRouter()) }

    fun inject(fragment: ProfileScreenFragment) {
        fragment.router = profileCicerone.router
        fragment.navigatorHolder = profileCicerone.navigatorHolder
    }

    fun inject(factory: AboutViewModel.ViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.userUseCase = UserComponent.holder.get().userUseCase
    }

    fun inject(factory: WebViewViewModel.ViewModelFactory) {
        factory.context = context
    }

    fun inject(factory: ProfileViewModel.Factory) {
        factory.rootRouter = router
        factory.profileInteractor = UserComponent.holder.get().userUseCase
        factory.authUseCase = authUseCase
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.checkAppUpdateUseCase = checkAppUpdateUseCase
        factory.deepLinkUseCase = pushSettingsController
    }

    val supportCicerone by lazy { Cicerone.create(SupportRouter()) }

    fun inject(fragment: SupportFragment) {
        fragment.router = supportCicerone.router
        fragment.navigatorHolder = supportCicerone.navigatorHolder
    }

    fun inject(factory: SupportViewModel.SupportViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.userUseCase = UserComponent.holder.get().userUseCase
        // The feedback email builder gets the user repository from UserComponent and device
        // details from DeviceInfoProvider2, a different class from deviceInfoProvider.
        factory.feedbackEmailUseCase = FeedbackEmailBuilder(UserComponent.holder.get().userRepository, DeviceInfoProvider2(context))
        factory.deepLinkUseCase = pushSettingsController
        factory.rootRouter = router
    }

    /** The rewards tab's router; its navigator is the tab host's container. */
    val rewardsCicerone by lazy { Cicerone.create(RewardsRouter()) }

    fun inject(fragment: RewardsFragment) {
        fragment.router = rewardsCicerone.router
        fragment.navigatorHolder = rewardsCicerone.navigatorHolder
    }

    fun inject(factory: RewardsViewModel.RewardsViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.userUseCase = UserComponent.holder.get().userUseCase
        // Another new prize use case per inject, next to the shared cashbackLoader and
        // cardRepository.
        factory.loadPrizeListUseCase = PostMomentaryPrizeUseCase(PrizesRepositoryImpl(authZoneApiProvider))
        factory.cashbackUseCase = cashbackLoader
        factory.cardsRepository = cardRepository
        factory.deepLinkUseCase = pushSettingsController
        factory.notificationSavedUseCase = NotificationSavedUseCase(notificationsRepository)
        factory.rootRouter = router
    }

    /**
     * The catalog uses RewardsRouter like the rewards tab but through its own Cicerone, so the two
     * stacks stay apart.
     */
    val catalogCicerone by lazy { Cicerone.create(RewardsRouter()) }

    fun inject(fragment: CatalogFragment) {
        fragment.router = catalogCicerone.router
        fragment.navigatorHolder = catalogCicerone.navigatorHolder
    }

    fun inject(factory: SearchOffersViewModel.SearchOffersViewModelFactory) {
        factory.context = context
        factory.schedulersProvider = schedulersProvider
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.offerUseCase = offerUseCase
        factory.favouritesUseCase = favouritesHolder
        factory.regionsRepository = UserComponent.holder.get().regionRepository
    }

    fun inject(factory: OffersViewModel3.OffersViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.offerUseCase = offerUseCase
        factory.favouritesUseCase = favouritesHolder
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.regionsRepository = UserComponent.holder.get().regionRepository
    }

    /**
     * Combines the authenticated provider with a newly built ServerApiProvider and
     * ApiServiceProvider on the plain client, each registered as a listener. It is shared by the
     * rewards, prize list, cashback, bank cards, cards and feed factories.
     */
    val cardRepository: CardRepository by lazy {
        CashbackCardRepositoryImpl(
            authZoneApiProvider,
            ServerApiProvider(serverConfigStore.currentServer, retrofitFactory).also(serverConfigStore::addListener),
            ApiServiceProvider(serverConfigStore.currentServer, retrofitFactory).also(serverConfigStore::addListener)
        )
    }

    fun inject(factory: BankCardsViewModel.Factory) {
        factory.cardsRepository = cardRepository
        factory.schedulersProvider = schedulersProvider
        factory.context = context
    }

    fun inject(factory: PrizeDetailsViewModel2.PrizeViewModelFactory) {
        factory.context = context
    }

    fun inject(factory: CardsViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        // UserCardsHolder is built per inject from UserComponent's user repository and the shared
        // cardRepository; the cashback factory builds another one.
        factory.loadCardsUseCase = UserCardsHolder(UserComponent.holder.get().userRepository, cardRepository)
        factory.deleteCardUseCase = DeleteCardUseCase(cardRepository)
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.rootRouter = router
    }

    fun inject(factory: OffersViewModel.OffersViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.offerUseCase = offerUseCase
        factory.favouritesUseCase = favouritesHolder
        factory.deepLinkUseCase = pushSettingsController
        factory.userUseCase = UserComponent.holder.get().userUseCase
        // GameComponent's holder is read here and in the feed factory.
        factory.gameUseCase = GameComponent.holder.get().gameUseCase
        factory.regionsRepository = UserComponent.holder.get().regionRepository
        factory.notificationSavedUseCase = NotificationSavedUseCase(notificationsRepository)
        factory.rootRouter = router
    }

    /** The period picked in the calendar sheet, shared by the prizes and cashback screens. */
    val calendarRepository by lazy { IntervalSource() }

    fun inject(factory: PrizeListViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.loadPrizeListUseCase = PostMomentaryPrizeUseCase(PrizesRepositoryImpl(authZoneApiProvider))
        factory.cashbackUseCase = cashbackLoader
        factory.cardsRepository = cardRepository
        factory.calendarUseCase = OffersCalendarIntervals(calendarRepository)
    }

    internal fun inject(factory: CalendarViewModel.CalendarViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        // CalendarUseCase wraps the same calendarRepository that the prize list and cashback
        // factories wrap in OffersCalendarIntervals.
        factory.calendarUseCase = CalendarUseCase(calendarRepository)
    }

    fun inject(factory: FeedViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.userUseCase = UserComponent.holder.get().userUseCase
        factory.offerUseCase = offerUseCase
        factory.favouritesUseCase = favouritesHolder
        factory.promoAvailabilityUseCase = PromoAvailabilityUseCase(PromoSettings(true), PromoShowStorage(appPreferences))
        factory.regionsRepository = UserComponent.holder.get().regionRepository
        factory.cashbackUseCase = cashbackLoader
        // The only read of MirPassListComponent's holder; this factory also reads the
        // GameComponent and UserComponent holders.
        factory.mirPassUseCase = MirPassListComponent.holder.get().mirPassUseCase
        factory.deepLinkUseCase = pushSettingsController
        factory.cardsRepository = cardRepository
        factory.digestUseCase = DigestInteractor(DigestRepositoryImpl(authZoneApiProvider))
        factory.bannersUseCase = BannersController(BannerRepositoryImpl(authZoneApiProvider))
        factory.gameUseCase = GameComponent.holder.get().gameUseCase
        factory.pushUseCase = pushUseCase
        factory.notificationSavedUseCase = NotificationSavedUseCase(notificationsRepository)
        factory.rootRouter = router
    }

    fun inject(factory: ScreenViewModel.ViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.userUseCase = UserComponent.holder.get().userUseCase
    }

    fun inject(factory: CashbackViewModel2.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.cashbackUseCase = cashbackLoader
        factory.loadCardsUseCase = UserCardsHolder(UserComponent.holder.get().userRepository, cardRepository)
        factory.calendarUseCase = OffersCalendarIntervals(calendarRepository)
    }

    fun inject(initializer: AppInitializer) {
        // Maps each worker class to a factory whose lambda reads notificationsRepository only when
        // invoked, so creating the worker factory here builds no push client.
        initializer.workerFactory = AppWorkerFactory(
            mapOf(
                SendNewPushTokenToServerWorker::class.java to SendNewPushTokenWorkerFactory { notificationsRepository },
                UpdateNotificationStatusWorker::class.java to UpdateNotificationStatusWorkerFactory { notificationsRepository }
            )
        )
    }
}
