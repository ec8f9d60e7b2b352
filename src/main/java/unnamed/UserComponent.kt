/*
 * Lazy properties build each user-scope repository and use case once per UserComponent, over
 * services read from AppComponent. The inject methods assign those shared instances, together with
 * app-level services, straight into the fields of screen factories. Several factories receive the
 * same userUseCase, so they all share one ProfileInteractor.
 */
package unnamed

/**
 * The signed-in user's part of the graph (profile, regions, location), built from the app graph on
 * first use. It injects the view-model factories of the region and registration screens.
 */
class UserComponent(private val app: AppComponent) {

    val userRepository: UserRepository by lazy {
        // The API provider is built for the server that is current at this moment and is then
        // added to the server config store's listeners.
        UserRepositoryImpl(
            app.authZoneApiProvider,
            ApiServiceProvider(app.serverConfigStore.currentServer, app.retrofitFactory).also(app.serverConfigStore::addListener),
            app.appPreferences,
            app.inMemoryStorage
        )
    }

    val userUseCase by lazy {
        // dagger.Lazy puts off reading app.chatInteractor until ProfileInteractor calls get on it.
        ProfileInteractor(
            userRepository,
            app.preferenceStore,
            app.resettable,
            app.notificationsRepository,
            NonAuthUrlRepository(ServerApiProvider(app.serverConfigStore.currentServer, app.retrofitFactory).also(app.serverConfigStore::addListener)),
            dagger.Lazy { app.chatInteractor }
        )
    }

    val regionRepository: RegionRepository by lazy { RegionRepositoryImpl(app.authZoneApiProvider, app.appPreferences) }

    /**
     * Reading this builds regionRepository first if it does not exist yet, so both use the one
     * RegionRepositoryImpl.
     */
    private val geoRequestUseCase by lazy { LocationRegionRepositories(LocationProvider(app.context), regionRepository) }

    fun inject(factory: GeoRequestViewModel.Factory) {
        factory.context = app.context
        factory.router = app.router
        factory.schedulersProvider = app.schedulersProvider
        factory.geoRequestUseCase = geoRequestUseCase
        factory.userUseCase = userUseCase
    }

    fun inject(factory: RegionsViewModel.Factory) {
        factory.schedulersProvider = app.schedulersProvider
        factory.context = app.context
        factory.regionsRepository = regionRepository
        factory.userUseCase = userUseCase
        factory.rootRouter = app.router
    }

    fun inject(factory: MainScreenPresenter.Factory) {
        factory.router = app.router
        factory.context = app.context
    }

    /**
     * It is private and lazy, so it and its CardNumberCipher are built only once a
     * ScreenOpenViewModel factory is injected.
     */
    private val cardDataProvider by lazy {
        CardDataProvider(
            app.cardRepository,
            app.preferenceStore,
            userRepository,
            CardNumberCipher()
        )
    }

    fun inject(factory: ScreenOpenViewModel.ScreenOpenViewModelFactory) {
        factory.schedulersProvider = app.schedulersProvider
        factory.context = app.context
        factory.rootRouter = app.router
        factory.bindCardUseCase = cardDataProvider
        factory.userUseCase = userUseCase
        factory.deepLinkUseCase = app.pushSettingsController
        // Unlike the other dependencies, a new NotificationSavedUseCase is created on every call.
        factory.notificationSavedUseCase = NotificationSavedUseCase(app.notificationsRepository)
    }

    fun inject(holder: UserDataFillViewModel.UserDataFillViewModelFactory.UserUseCaseHolder) {
        holder.userUseCase = userUseCase
    }

    fun inject(factory: PhoneViewModel.Factory) {
        factory.schedulersProvider = app.schedulersProvider
        factory.context = app.context
        factory.userUseCase = userUseCase
        factory.router = app.router
    }

    fun inject(factory: PhoneChangeConfirmationViewModel.Factory) {
        factory.schedulersProvider = app.schedulersProvider
        factory.context = app.context
        factory.userUseCase = userUseCase
        factory.router = app.router
    }

    companion object {
        /**
         * The holder gets a lambda that builds a UserComponent from the component that
         * Injector.componentHolder returns.
         */
        val holder = ComponentHolder { UserComponent(Injector.componentHolder.get()) }
    }
}
