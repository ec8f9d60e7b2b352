/*
 * Gives the game screens' view-model factories what they need, with one overload of inject per
 * factory type. The fields are read from the app graph once, when the component is built. Every
 * factory injected by the same instance therefore shares one router, one set of schedulers and one
 * GameInfoSource. That shared GameInfoSource is what carries purchase and tab events from one game
 * screen to another. Each Factory.create takes the instance from the companion's holder and calls
 * inject before building its view model.
 */
package unnamed

import android.content.Context

/**
 * The game screens' graph: what their view-model factories are injected with, built from the app
 * graph.
 */
class GameComponent(app: AppComponent) {
    val context: Context = app.context
    val router: ScreenResultRouter = app.router
    val schedulersProvider: SchedulersProvider = app.schedulersProvider
    /**
     * The push settings controller is handed to factories under the name deepLinkUseCase.
     */
    val deepLinkUseCase: PushSettingsController = app.pushSettingsController
    /**
     * UserComponent.holder.get() runs while this component is built, so the region repository is
     * fixed for the life of this instance.
     */
    val gameUseCase = GameInfoSource(
        GameRepository(app.authZoneApiProvider),
        UserComponent.holder.get().regionRepository
    )

    fun inject(factory: GameOnboardingViewModel.Factory) {
        factory.router = router
    }

    fun inject(factory: GameViewModel2.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.gameUseCase = gameUseCase
        factory.rootRouter = router
    }

    fun inject(factory: GameHistoryViewModel.GameHistoryViewModelFactory) {
        factory.schedulersProvider = schedulersProvider
        factory.gameUseCase = gameUseCase
        factory.context = context
        factory.rootRouter = router
    }

    fun inject(factory: GameMainViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.gameUseCase = gameUseCase
        factory.router = router
    }

    fun inject(factory: GameTaskDetailsViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.gameUseCase = gameUseCase
        factory.rootRouter = router
    }

    fun inject(factory: GameTabViewModel.Factory) {
        factory.gameUseCase = gameUseCase
        factory.schedulersProvider = schedulersProvider
        factory.context = context
    }

    fun inject(factory: GameViewModel.Factory) {
        factory.gameUseCase = gameUseCase
        factory.schedulersProvider = schedulersProvider
    }

    fun inject(factory: GamePrizeDetailsViewModel.Factory) {
        factory.schedulersProvider = schedulersProvider
        factory.context = context
        factory.gameUseCase = gameUseCase
        factory.rootRouter = router
        factory.deepLinkUseCase = deepLinkUseCase
    }

    companion object {
        /**
         * The lambda builds the component from Injector.componentHolder, which reads
         * Injector.context, so that context must be set before the first game screen is created.
         */
        val holder = ComponentHolder { GameComponent(Injector.componentHolder.get()) }
    }
}
