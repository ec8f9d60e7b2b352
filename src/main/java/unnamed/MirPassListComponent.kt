/*
 * Builds the pass screens' dependencies once from the app component and copies them into the three
 * view-model factories through the inject overloads. The pass use case combines a pass repository
 * and a user repository. Each of these has its own API provider, registered as a listener of the
 * server config store. Instances come from the companion's ComponentHolder.
 */
package unnamed

/**
 * The Mir Pass graph: what the Mir Pass screens' view-model factories are injected with, built on
 * the app graph.
 */
class MirPassListComponent(app: AppComponent) {
    val context = app.context
    val schedulersProvider = app.schedulersProvider
    val router = app.router
    val deepLinkUseCase = app.pushSettingsController
    /**
     * Both API providers start on the store's current server and are then added as listeners of
     * that store.
     */
    val mirPassUseCase = MirPassDigestInteractor(
        MirPassRepositoryImpl(MirPassApiProvider(app.serverConfigStore.currentServer, app.authZoneRetrofitFactory).also(app.serverConfigStore::addListener)),
        UserRepositoryImpl(
            app.authZoneApiProvider,
            ApiServiceProvider(app.serverConfigStore.currentServer, app.authZoneRetrofitFactory).also(app.serverConfigStore::addListener),
            app.appPreferences,
            app.inMemoryStorage
        )
    )

    /**
     * The list factory is the only one that also gets the deep-link controller.
     */
    fun inject(factory: MirPassListViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.mirPassUseCase = mirPassUseCase
        factory.deepLinkUseCase = deepLinkUseCase
        factory.rootRouter = router
    }

    fun inject(factory: MirPassViewModel.ViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.mirPasUseCase = mirPassUseCase
        factory.rootRouter = router
    }

    fun inject(factory: MirPassOperationsViewModel.MirPassOperationsViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.rootRouter = router
        factory.mirPassUseCase = mirPassUseCase
    }

    companion object {
        /**
         * Requires that the app component is already in Injector.componentHolder when this
         * component is built.
         */
        val holder = ComponentHolder { MirPassListComponent(Injector.componentHolder.get() as AppComponent) }
    }
}
