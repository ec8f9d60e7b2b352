package unnamed

import ru.terrakok.cicerone.Router
import android.content.Context
import javax.inject.Inject

/**
 * Every dependency except router is injected inside a, not at construction. The lateinit fields
 * stay unset until a runs, and reading them earlier throws.
 */
class FeedViewModelFactory(
    private val router: Router
) : cl.d() {

    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userUseCase: UserUseCase

    @Inject
    lateinit var offerUseCase: OfferUseCase

    @Inject
    lateinit var favouritesUseCase: FavouritesUseCase

    @Inject
    lateinit var promoAvailabilityUseCase: PromoAvailabilityUseCase

    @Inject
    lateinit var regionsRepository: RegionsRepository

    @Inject
    lateinit var cashbackUseCase: CashbackUseCase

    @Inject
    lateinit var mirPassUseCase: MirPassUseCase

    @Inject
    lateinit var deepLinkUseCase: DeepLinkUseCase

    @Inject
    lateinit var cardsRepository: CardsRepository

    @Inject
    lateinit var digestUseCase: DigestUseCase

    @Inject
    lateinit var bannersUseCase: BannersUseCase

    @Inject
    lateinit var gameUseCase: GameUseCase

    @Inject
    lateinit var pushUseCase: PushUseCase

    @Inject
    lateinit var notificationSavedUseCase: NotificationSavedUseCase

    @Inject
    lateinit var rootRouter: RootRouter

    /**
     * Injection runs on every call, before the view model is built. The cast is unchecked, so a
     * FeedViewModel is returned whatever modelClass asks for.
     */
    override fun <T : bl> a(modelClass: Class<T>): T {
        (ComponentManager.get().appComponent().mainComponent().feedComponent() as FeedComponent).inject(this)
        return FeedViewModel(
            schedulersProvider = schedulersProvider,
            context = context,
            userUseCase = userUseCase,
            offerUseCase = offerUseCase,
            favouritesUseCase = favouritesUseCase,
            promoAvailabilityUseCase = promoAvailabilityUseCase,
            regionsRepository = regionsRepository,
            cashbackUseCase = cashbackUseCase,
            mirPassUseCase = mirPassUseCase,
            deepLinkUseCase = deepLinkUseCase,
            cardsRepository = cardsRepository,
            digestUseCase = digestUseCase,
            bannersUseCase = bannersUseCase,
            gameUseCase = gameUseCase,
            pushUseCase = pushUseCase,
            notificationSavedUseCase = notificationSavedUseCase,
            router = router,
            rootRouter = rootRouter,
        ) as T
    }
}
